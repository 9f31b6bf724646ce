// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk, named as the code calls it): one-key
// login is a carrier sign-in service that is not rebuilt, so this is the listener of opening the auth page
// (OpenLoginAuthListener).
package com.chuanglan.shanyan_sdk.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww;

public interface Wwwwwwwwwwwwwwwwwwwwwwwwwww {
    void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(int code, String result);
}
