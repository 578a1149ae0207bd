/*
 * Parses and writes JSON with Gson, choosing per class a Gson that skips superclass fields hidden
 * by a same-named subclass field. Those Gson instances are cached per class.
 */
package com.evlavio.base.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * JSON 解析（Gson）。*Res 子类常重新声明父类已有的字段（如 CommonResponse 的 data），
 * 此时父类的同名字段不参与解析，否则 Gson 会因两个同名字段报错。
 */
public class JsonUtils {
    private static final Gson gson = new Gson();
    private static final Map<Class<?>, Gson> gsons = new HashMap<>();

    /**
     * Synchronized so the cache map is read and filled by one thread at a time; classes with
     * nothing shadowed share the plain gson.
     */
    private static synchronized Gson gsonFor(Class<?> clazz) {
        Gson g = gsons.get(clazz);
        if (g != null)
            return g;
        // 父类中被子类同名字段遮住的字段：声明类 + "#" + 字段名
        final Set<String> shadowed = new HashSet<>();
        Set<String> seen = new HashSet<>();
        // Walks from the class up toward Object, subclass first, so the subclass field is seen
        // first; for example, for a Res declaring data over CommonResponse.data,
        // CommonResponse#data goes into shadowed and Gson skips it.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Static and transient fields are left out, matching what Gson excludes by
                // default, so they never mark a superclass field as shadowed.
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()))
                    continue;
                if (!seen.add(f.getName()))
                    shadowed.add(c.getName() + "#" + f.getName());
            }
        }
        if (shadowed.isEmpty()) {
            g = gson;
        } else {
            g = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return shadowed.contains(f.getDeclaringClass().getName() + "#" + f.getName());
                }

                @Override
                public boolean shouldSkipClass(Class<?> c) {
                    return false;
                }
            }).create();
        }
        gsons.put(clazz, g);
        return g;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gsonFor(clazz).fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        // Only a plain Class gets the shadow-aware Gson; a parameterized Type goes through the
        // shared gson unchanged.
        return type instanceof Class ? gsonFor((Class<?>) type).<T>fromJson(json, type) : gson.<T>fromJson(json, type);
    }

    public static String toJson(Object obj) {
        return obj == null ? "null" : gsonFor(obj.getClass()).toJson(obj);
    }
}
