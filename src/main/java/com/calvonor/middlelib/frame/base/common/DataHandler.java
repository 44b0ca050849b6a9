/*
 * Abstract callbacks over string-keyed object maps, each taking a result or parameter map together
 * with a source or target map; subclasses supply the behaviour of every step.
 */
package com.calvonor.middlelib.frame.base.common;

import java.util.Map;

public abstract class DataHandler {

    public abstract void preProcess(Map<String, Object> param, Map<String, Object> source);

    public abstract void postProcess(Map<String, Object> result, Map<String, Object> target);

    public abstract void onAppend(Map<String, Object> result,  Map<String, Object> target);

    public abstract void onMerge(Map<String, Object> result, Map<String, Object> source);

    public abstract void onFinish(Map<String, Object> result, Map<String, Object> source);
}
