package top.niunaijun.blackreflection.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for BlackReflection's (top.niunaijun.blackreflection, not served) mark of a method
 * _check_X() that answers the field X, or null where it is missing.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BFieldCheckNotProcess {}
