package com.dradario.rhy.CX;

import android.app.Application;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.dradario.rhy.CX.v3.bean.UserInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app's Application: holds the shared preferences, the image loader and the signed-in user's
 * info.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    /**
     * The app's preferences ("cx"); the login keeps the user's info under "userInfo".
     */
    public static SharedPreferences sp;
    /**
     * Square pictures: empty_photo1_1 while loading, for an empty address and on failure.
     */
    public static DisplayImageOptions option1_1;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        sp = getSharedPreferences("cx", MODE_PRIVATE);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        option1_1 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.empty_photo1_1)
                .showImageForEmptyUri(R.mipmap.empty_photo1_1)
                .showImageOnFail(R.mipmap.empty_photo1_1)
                .cacheInMemory(true)
                .build();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static MyApplication getApplication() {
        return instance;
    }

    public ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }

    /**
     * The signed-in user's info, parsed from sp "userInfo"; an empty UserInfo when nobody is
     * signed in, never null.
     */
    public UserInfo getUserInfo() {
        String json = sp.getString("userInfo", "");
        UserInfo info = null;
        if (json.length() > 0) {
            info = JSON.parseObject(json, UserInfo.class);
        }
        return info == null ? new UserInfo() : info;
    }
}
