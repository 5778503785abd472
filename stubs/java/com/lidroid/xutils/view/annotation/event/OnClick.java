// Stand-in for xUtils 2's com.lidroid.xutils.view.annotation.event.OnClick: a small stand-in
// written for this project. ViewUtils.inject makes the method the click listener of these ids.
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnClick {
    int[] value();
}
