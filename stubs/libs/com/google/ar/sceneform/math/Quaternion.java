// Stand-in for Sceneform's Quaternion: a rotation.
package com.google.ar.sceneform.math;

public class Quaternion {
    public float x;
    public float y;
    public float z;
    public float w = 1f;

    public Quaternion() {
    }

    /** Rotation by angle degrees around axis. */
    public Quaternion(Vector3 axis, float angle) {
        float length = (float) Math.sqrt(axis.x * axis.x + axis.y * axis.y + axis.z * axis.z);
        double halfAngle = Math.toRadians(angle) / 2;
        float sin = length == 0f ? 0f : (float) Math.sin(halfAngle) / length;
        x = axis.x * sin;
        y = axis.y * sin;
        z = axis.z * sin;
        w = (float) Math.cos(halfAngle);
    }

    /** Rotation by eulerAngles (degrees around x, y and z), z applied first, then x, then y. */
    public static Quaternion eulerAngles(Vector3 eulerAngles) {
        Quaternion qx = new Quaternion(new Vector3(1f, 0f, 0f), eulerAngles.x);
        Quaternion qy = new Quaternion(new Vector3(0f, 1f, 0f), eulerAngles.y);
        Quaternion qz = new Quaternion(new Vector3(0f, 0f, 1f), eulerAngles.z);
        return multiply(multiply(qy, qx), qz);
    }

    /** The rotation rhs followed by lhs. */
    public static Quaternion multiply(Quaternion lhs, Quaternion rhs) {
        Quaternion result = new Quaternion();
        result.w = lhs.w * rhs.w - lhs.x * rhs.x - lhs.y * rhs.y - lhs.z * rhs.z;
        result.x = lhs.w * rhs.x + lhs.x * rhs.w + lhs.y * rhs.z - lhs.z * rhs.y;
        result.y = lhs.w * rhs.y - lhs.x * rhs.z + lhs.y * rhs.w + lhs.z * rhs.x;
        result.z = lhs.w * rhs.z + lhs.x * rhs.y - lhs.y * rhs.x + lhs.z * rhs.w;
        return result;
    }

    @Override
    public String toString() {
        return "[x=" + x + ", y=" + y + ", z=" + z + ", w=" + w + "]";
    }
}
