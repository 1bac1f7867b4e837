package com.android.volley.extend;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * Receives one answer on the main thread: onSuccess with the answer, or onFail with the error, then
 * onFinish after either. Nothing is called for a cancelled request.
 * <p>
 * The answer is read into the type argument T, which is taken from the listener's own class, so
 * the listener must be a subclass that names it, such as
 * {@code new ResponseListener<DataResponse<Product>>() {...}} or an anonymous subclass of a generic
 * subclass.
 */
public abstract class ResponseListener<T> {

    private final Type responseType;

    public ResponseListener() {
        responseType = resolveResponseType(getClass());
    }

    protected abstract void onSuccess(T response);

    protected void onFail(VolleyError volleyError) {
    }

    protected void onFinish() {
    }

    /**
     * The type the answer is read into.
     */
    public Type getResponseType() {
        return responseType;
    }

    /**
     * Walks the generic superclasses from the listener's class up to ResponseListener, binding each
     * class's type parameters to the arguments its subclass gave, and returns what T is bound to.
     */
    private static Type resolveResponseType(Class<?> listenerClass) {
        Map<TypeVariable<?>, Type> bindings = new HashMap<>();
        Class<?> cls = listenerClass;
        while (cls != ResponseListener.class) {
            Type superType = cls.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                ParameterizedType parameterized = (ParameterizedType) superType;
                cls = (Class<?>) parameterized.getRawType();
                TypeVariable<?>[] variables = cls.getTypeParameters();
                Type[] arguments = parameterized.getActualTypeArguments();
                for (int i = 0; i < variables.length; i++) {
                    bindings.put(variables[i], substitute(arguments[i], bindings));
                }
            } else {
                cls = (Class<?>) superType;
            }
        }
        Type type = bindings.get(ResponseListener.class.getTypeParameters()[0]);
        if (type == null || hasVariable(type)) {
            throw new IllegalStateException(listenerClass.getName()
                    + " does not name the answer type; create it as an anonymous subclass with a concrete type argument");
        }
        return type;
    }

    private static Type substitute(Type type, Map<TypeVariable<?>, Type> bindings) {
        if (type instanceof TypeVariable) {
            Type bound = bindings.get(type);
            return bound != null ? bound : type;
        }
        if (type instanceof ParameterizedType && hasVariable(type)) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Type[] arguments = parameterized.getActualTypeArguments().clone();
            for (int i = 0; i < arguments.length; i++) {
                arguments[i] = substitute(arguments[i], bindings);
            }
            return TypeToken.getParameterized(parameterized.getRawType(), arguments).getType();
        }
        return type;
    }

    private static boolean hasVariable(Type type) {
        if (type instanceof TypeVariable) {
            return true;
        }
        if (type instanceof ParameterizedType) {
            for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                if (hasVariable(argument)) {
                    return true;
                }
            }
        }
        return false;
    }
}
