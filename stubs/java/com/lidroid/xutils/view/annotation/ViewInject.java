// Stand-in for xUtils 2's com.lidroid.xutils.view.annotation.ViewInject: a small stand-in
// written for this project. ViewUtils.inject puts the view with this id into the field.
package com.lidroid.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {
    int value();
}
