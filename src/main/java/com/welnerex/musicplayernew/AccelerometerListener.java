package com.welnerex.musicplayernew;

/**
 * This interface must be implemented by activities that contain this
 * view and want to receive updates for Accelerometer.
 * 
 */

public interface AccelerometerListener {

    /**
     * Called when device has been shaken
     * 
     * @param force
     *            as a float value
     */
	public void onShake(float force);

    /**
     * Called when new Accelerometer data arrives
     * 
     * @param x
     *            as a float value
     * @param y
     *            as a float value
     * @param z
     *            as a float value
     */
	public void onAccelerationChanged(float x, float y, float z);

}
