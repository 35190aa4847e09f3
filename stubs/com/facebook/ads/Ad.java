// Stand-in for the Audience Network SDK (an ad service this network cannot reach): an ad.
package com.facebook.ads;

public interface Ad {
}
