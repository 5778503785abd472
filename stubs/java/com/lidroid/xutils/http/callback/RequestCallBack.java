// Stand-in for xUtils 2's com.lidroid.xutils.http.callback.RequestCallBack: a small stand-in
// written for this project. HttpUtil.doPostRequest reports each request's end to one of these.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
