// Stand-in for the audience ad SDK's Ad: the common type of its ads.
package com.facebook.ads;

public interface Ad {
}
