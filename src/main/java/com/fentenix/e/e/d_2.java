package com.fentenix.e.e;

/**
 * 同 com.fentenix.sdk.callback.d_2.
 */
public interface d_2 extends com.fentenix.sdk.callback.d_2 {
}
