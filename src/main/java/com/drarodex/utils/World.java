/*
 * Smooths a stream of decibel readings. Each setDbCount call moves the public dbCount a fifth of
 * the way from the previous value toward the new reading, never by less than 0.1: from 40, a
 * reading of 60 gives 44.
 */
package com.drarodex.utils;

public class World {
    public static float dbCount = 40F;

    private static float lastDbCount = 40F;
    /**
     * 匀速速度
     */
    private static float min = 0.5f;
    private static float speed;
    public static void setDbCount(float db) {
        if (db > lastDbCount) {
            //计算出速度
            speed = db - lastDbCount > min ? db - lastDbCount : min;
        } else {
            speed = db - lastDbCount < -min ? db - lastDbCount : -min;
        }
        dbCount = (lastDbCount + speed * 0.2F);
        //存储当前值
        lastDbCount = dbCount;
    }
}
