/*
 * A PointF that can be scaled to unit length and can give the signed angle in degrees from one
 * vector to another, as the difference of their atan2 directions, so the result lies within (-360,
 * 360).
 */
package com.seltetor.textonphotoediting;

import android.graphics.PointF;

public class Vector2D extends PointF {
	public Vector2D(float x, float y) {
		super(x, y);
	}

	public static float angleBetween(Vector2D a, Vector2D b) {
		// Both arguments are normalized in place, so the caller's vectors come back with unit
		// length.
		a.normalize();
		b.normalize();
		return (float) ((Math.atan2(b.y, b.x) - Math.atan2(a.y, a.x)) * (180 / Math.PI));
	}

	public void normalize() {
		float magnitude = (float) Math.sqrt(x * x + y * y);
		x /= magnitude;
		y /= magnitude;
	}
}
