// Stand-in for the audience ad SDK's AdError: passed to onError, which this stand-in never calls.
package com.facebook.ads;

public class AdError {
}
