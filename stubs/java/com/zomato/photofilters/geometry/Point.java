// Stand-in for the photofilters library's Point: a knot of a tone curve (input x, output y).
package com.zomato.photofilters.geometry;

public class Point {

    public float x;
    public float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
