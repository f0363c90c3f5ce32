/*
 * Turns accelerometer and magnetometer readings into device tilt angles stored on a
 * RainWallpaperEngine. Each event is smoothed by lowPass into the matching stored vector, and the
 * two vectors then build a rotation matrix. That matrix is remapped when the surface is taller
 * than it is wide, and getOrientation's azimuth, pitch and roll are written in degrees.
 * registerListeners starts delivery at game rate and unregisterListeners stops both sensors.
 */
package today.live_wallpaper.selfie_photo_frames;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

class SensorOrientationListener implements SensorEventListener {

  private RainWallpaperEngine  owner;

  public SensorManager sensorManager;

  public Sensor accelerometer, magnetometer;

  /**
   * Both vectors start as zeros, so early readings ramp up from zero through lowPass rather than
   * jumping straight to the sensor value.
   */
  float[] accelValues = new float[3];
  float[] magnetValues = new float[3];

  /**
   * These are 4x4 matrices in 16 slots, a size that getRotationMatrix and getOrientation both
   * accept.
   */
  float[] rotationMatrix = new float[16];
  float[] remappedMatrix = new float[16];
  float[] inclinationMatrix = new float[16];
  float[] orientation = new float[3];

  public SensorOrientationListener(RainWallpaperEngine owner, SensorManager sensorManager) {
    this.sensorManager = sensorManager;

    accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    magnetometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

    this.owner = owner;
  }

  public void registerListeners() {
    sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
    sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
  }

  // Low-pass filter that smooths the new readings into the previous ones
  protected float[] lowPass( float[] input, float[] output ) {
    if( output == null )
      return input.clone();

    for( int i=0; i< input.length; i++ ) {
      // Each step moves the output 15% of the way toward the new reading. For example, an old
      // value of 0 and a new value of 10 give 1.5.
      output[i] = output[i] + 0.15f * (input[i] - output[i]);
    }

    return output;
  }

  public void unregisterListeners() {
    sensorManager.unregisterListener(this);
  }

  public void onAccuracyChanged(Sensor sensor, int accuracy) {
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    Sensor sensor = event.sensor;

    switch (sensor.getType()) {
      case Sensor.TYPE_ACCELEROMETER:
        // lowPass writes into the existing array and returns it, so the field keeps the smoothed
        // history between events.
        accelValues = lowPass(event.values, accelValues);
        break;
      case Sensor.TYPE_MAGNETIC_FIELD:
        magnetValues = lowPass(event.values, magnetValues);
        break;
    }

    // This can return false, for example while the stored gravity or magnetic vector is still near
    // zero at start-up.
    boolean rotateOK = SensorManager.getRotationMatrix(rotationMatrix,
        inclinationMatrix, accelValues, magnetValues);

    if (rotateOK) {
      // In portrait the device Y axis becomes the new X and minus X becomes the new Y; otherwise
      // the matrix is used unchanged.
      if(owner.surfaceWidth < owner.surfaceHeight){
        rotateOK = SensorManager.remapCoordinateSystem(rotationMatrix,
            SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, remappedMatrix);
      } else {
        // After this line remappedMatrix refers to the same array as rotationMatrix.
        remappedMatrix = rotationMatrix;
      }

      // If the remap fails, the previous tilt values stay unchanged.
      if (rotateOK) {
        SensorManager.getOrientation(remappedMatrix, orientation);
        double newX = Math.toDegrees(orientation[0]);
        double newY = Math.toDegrees(orientation[1]);
        double newZ = Math.toDegrees(orientation[2]);

        // Pitch goes to tiltX and azimuth goes to tiltY, while roll stays on tiltZ.
        owner.tiltX = newY;
        owner.tiltY = newX;
        owner.tiltZ = newZ;
        Log.d("mRoll",""+owner.tiltZ);
      }
    } else {
      // When no rotation matrix is available, the unsmoothed values of whichever sensor fired,
      // doubled, become the tilts. For example, an x reading of 4.9 gives a tiltX of 9.8.
      owner.tiltX =  event.values[0] * 2.0;
      owner.tiltY =  event.values[1] * 2.0;
      owner.tiltZ =  event.values[2] * 2.0;
    }
  }

}
