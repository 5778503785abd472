// Stand-in for xUtils 2's com.lidroid.xutils.http.ResponseInfo: a small stand-in written for
// this project. It carries a reply's body.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
