package com.calvonor.middlelib.frame.utils;

import java.lang.reflect.Method;

/**
 * 对方法和类反射处理的工具类
 */

public class ReflectUtils {

    /**
     * 反射调用对象的get方法
     *
     * @param target:
     *            被调用方法的实例
     * @param methodName:
     *            实例的方法名
     * @return 该实例方法getter后的结果
     */
    public static Object invokeGetter(Object target, String methodName) {
        Method method;
        Object value = null;
        try {
            // getMethod finds public methods only, inherited ones included. Any failure, including
            // a null target, is printed and yields null, the same as a getter that returns null.
            method = target.getClass().getMethod(methodName);
            value = method.invoke(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 反射调用对象的set方法 (对应的方法只能是 int 型为参数的)
     *
     * @param target:
     *            被调用方法的实例
     * @param methodName:
     *            实例的方法名
     * @param value:
     *            方法传入的参数
     */
    public static void invokeIntSetter(Object target, String methodName, int value) {
        // The lookup tries int.class first and falls back to Integer.class, so a public method whose
        // parameter is declared as int or Integer is found. The int is boxed for the call.
        Class<?> paraClass = int.class;
        try {
            target.getClass().getMethod(methodName, int.class);
        } catch (Exception e) {
            paraClass = Integer.class;
        }
        invokeMethodWithArgs(target, methodName, value, paraClass);
    }

    /**
     * 反射调用对象的方法，传入一个参数
     *
     * @param target:
     *            被调用方法的实例
     * @param methodName:
     *            实例的方法名
     * @param value:
     *            方法传入的参数
     * @param paraClasses:
     *            方法的参数类型
     */

    private static void invokeMethodWithArgs(Object target, String methodName, Object value, Class<?>... paraClasses) {

        Method method;
        try {
            // A missing method, a null target and exceptions thrown by the method are all printed
            // and swallowed. The caller gets no signal.
            method = target.getClass().getMethod(methodName, paraClasses);
            method.invoke(target, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 反射调用对象的set方法 (对应的方法只能是 String 型为参数的)
     */
    public static void invokeStringSetter(Object target, String methodName, String value) {
        invokeMethodWithArgs(target, methodName, value, String.class);
    }


}
