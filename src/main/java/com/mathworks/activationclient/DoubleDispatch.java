package com.mathworks.activationclient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls the receiver's dispatch(...) overload that fits the message's runtime class best. The
 * overloads may be package-private and declared anywhere in the receiver's class hierarchy.
 */
public final class DoubleDispatch {
    private static final String METHOD_NAME = "dispatch";

    private DoubleDispatch() {
    }

    /**
     * With no fitting overload the handler is told. An exception thrown by the dispatch method
     * reaches the caller as it was thrown.
     */
    public static void execute(Object receiver, Object message, UnknownMethodHandler handler) {
        final Method method = findMethod(receiver.getClass(), message.getClass());
        if (method == null) {
            handler.execute(receiver, new NoSuchMethodException(
                    receiver.getClass().getName() + "." + METHOD_NAME + "(" + message.getClass().getName() + ")"));
            return;
        }
        method.setAccessible(true);
        try {
            method.invoke(receiver, message);
        } catch (InvocationTargetException e) {
            final Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The overload with the most specific parameter type that accepts the message wins. A
     * subclass's overload comes before a superclass's one with the same parameter type.
     */
    private static Method findMethod(Class<?> receiverClass, Class<?> messageClass) {
        Method best = null;
        for (Class<?> c = receiverClass; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (!METHOD_NAME.equals(m.getName()) || m.getParameterCount() != 1) {
                    continue;
                }
                final Class<?> type = m.getParameterTypes()[0];
                if (type.isAssignableFrom(messageClass)
                        && (best == null || best.getParameterTypes()[0] != type && best.getParameterTypes()[0].isAssignableFrom(type))) {
                    best = m;
                }
            }
        }
        return best;
    }
}
