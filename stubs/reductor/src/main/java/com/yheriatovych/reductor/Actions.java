// Stand-in for the state library com.yheriatovych.reductor, which no registry serves (see the README).
package com.yheriatovych.reductor;

import com.yheriatovych.reductor.annotations.ActionInterface;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class Actions {
    private Actions() {
    }

    /**
     * Implements an action-creator interface: each method annotated with
     * {@link ActionInterface.Type} returns an Action of that type carrying the call's arguments.
     */
    @SuppressWarnings("unchecked")
    public static <T> T from(Class<T> actionInterface) {
        return (T) Proxy.newProxyInstance(actionInterface.getClassLoader(), new Class<?>[]{actionInterface},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        ActionInterface.Type type = method.getAnnotation(ActionInterface.Type.class);
                        return type == null ? method.invoke(this, args) : new Action(type.value(), args);
                    }
                });
    }
}
