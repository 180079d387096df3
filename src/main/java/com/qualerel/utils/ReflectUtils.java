package com.qualerel.utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * @description Reflect / @Hide Help Class
 */
public class ReflectUtils {

    private ReflectUtils() {
    }

    /**
     * get class target by name
     * @param className : class name
     * @return class target
     */
    public static Class<?> getClass(String className) {
        // An unknown class gives null rather than an exception; callers must check.
        Class<?> clz;
        try {
            clz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            clz = null;
        }
        return clz;
    }

    /**
     * get target by class name
     * @param className : class name
     * @param <T> : target type
     * @return target instance
     */
    public static <T> T getTarget(String className) {
        // Any failure, including an unknown class name, returns null.
        try {
            return getTarget(className, new Object[0]);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T getTarget(Class<T> clazz) {
        return getTarget(clazz, new Object[0]);
    }

    /**
     * get target by class name
     * <b>notice</b>: construct's parameters must be instance of class, e.g: Object instead Object.class
     * @param className : class name
     * @param args : construct's parameters
     * @param <T> : target type
     * @return target instance
     */
    public static <T> T getTarget(String className, Object... args) {
        // Unchecked cast: T is not verified, so a wrong T fails only where the result is used.
        Class<T> clz = (Class<T>) getClass(className);
        return getTarget(clz, args);
    }

    /**
     * get target by class target
     * <b>notice</b>: construct's parameters must be instance of class, e.g: Object instead Object.class
     * @param clazz : class target
     * @param args : construct's parameters
     * @param <T> : target type
     * @return target instance
     */
    public static <T> T getTarget(Class<T> clazz, Object... args) {
        if (clazz == null)
            return null;
        // Types come from the runtime classes of args, so a constructor declared with a supertype
        // or a primitive is not found, and a null argument throws NullPointerException.
        Class<?>[] params = null;
        if (null != args && args.length > 0) {
            int len = args.length;
            params = new Class<?>[len];
            for (int i = 0; i < len; i++)
                params[i] = args[i].getClass();
        }
        return getTarget(clazz, args, params);
    }

    /**
     * get target by class target
     * @param clazz : class target
     * @param args : construct's matched parameters
     * @param params : construct's declared parameters
     * @param <T> : target type
     * @return target instance
     */
    public static <T> T getTarget(Class<T> clazz, Object[] args, Class<?>[] params) {
        if (clazz == null)
            return null;
        // No args means the no-argument constructor; every failure returns null.
        if ((null == args || args.length == 0)) {
            try {
                return clazz.newInstance();
            } catch (InstantiationException e) {
            } catch (IllegalAccessException e1) {
            } catch (Exception e2) {
            }
            return null;
        }

        // Missing types or a count that differs from args gives null instead of an exception.
        if (null == params)
            return null;
        if (args.length != params.length)
            return null;

        try {
            // Constructors of any visibility are looked up, but access is not widened here; an
            // inaccessible one ends in null.
            return clazz.getDeclaredConstructor(params).newInstance(args);
        } catch (IllegalArgumentException e) {
        } catch (SecurityException e1) {
        } catch (InstantiationException e2) {
        } catch (IllegalAccessException e3) {
        } catch (InvocationTargetException e4) {
        } catch (NoSuchMethodException e5) {
        } catch (Exception e6) {
        }
        return null;
    }

    /**
     * call reflect from declared method
     * @param target : object target
     * @param methodName : method's name
     * @param <T> : return value's type
     * @return return value
     */
    public static <T> T invokeMethod(Object target,
                                  String methodName) {
        if (target != null) {
            // Finds a method taking no parameters only.
            Method method = MethodUtils.obtainMethod(target.getClass(), methodName);
            if (method != null) {
                return invoke(method, target);
            }
        }
        return null;
    }


    public static <T> T invokeMethod(Object target,
                                  String methodName, Object... args) {
        if (target != null) {
            // Argument classes are matched by assignability; a null argument throws
            // NullPointerException.
            Method method = MethodUtils.matchMethod(target.getClass(), methodName, args);
            if (method != null) {
                return invoke(method, target, args);
            }
        }
        return null;
    }

    /**
     * call reflect from declared method
     * @param target : object target
     * @param methodName : method's name
     * @param paramTypes : declared parameters
     * @param args : method's parameters
     * @param <T> : return value's type
     * @return return value
     */
    public static <T> T invokeMethod(Object target,
                                  String methodName, Class<?>[] paramTypes, Object[] args) {
        if (target != null) {
            // paramTypes pick the method; args must fit them when invoked.
            Method method = MethodUtils.matchMethod(target.getClass(), methodName, paramTypes);
            if (method != null) {
                return invoke(method, target, args);
            }
        }
        return null;
    }

    public static <T> T invokeStaticMethod(String className,
                                  String methodName, Class<?>[] paramTypes, Object[] args) {
        return invokeStaticMethod(getClass(className), methodName, paramTypes, args);
    }

    public static <T> T invokeStaticMethod(Class<?> clz,
                                  String methodName, Class<?>[] paramTypes, Object[] args) {
        if (clz != null) {
            Method method = MethodUtils.matchMethod(clz, methodName, paramTypes);
            if (method != null) {
                // A null target is how Method.invoke runs a static method.
                return invoke(method, null, args);
            }
        }
        return null;
    }

    public static <T> T invoke(Method method, Object target,
                            Object... args) {
        try {
            // Only access and target exceptions are caught and return null, so null can mean a
            // null result or a failure; an argument mismatch propagates.
            if (!Modifier.isPublic(method.getModifiers())) {
                method.setAccessible(true);
            }
            return (T) method.invoke(target, args);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * get field value
     * @param target : object target
     * @param fieldName : field name
     * @param <T> : return value's type
     * @return return value
     */
    public static <T> T getFieldValue(Object target, String fieldName) {
        if (target != null && fieldName != null) {
            // Non-public and inherited fields are found; an access failure returns null, like a
            // null value.
            Field field = FieldUtils.obtainField(target.getClass(), fieldName);
            if (field != null) {
                try {
                    return (T) field.get(target);
                } catch (IllegalAccessException e) {
                }
            }
        }

        return null;
    }

    /**
     * set field's value
     * @param target : object target
     * @param fieldName : field name
     * @param value: field's new value
     * @return return true if set new value successfully, and return false otherwise
     */
    public static boolean setFieldValue(Object target, String fieldName, Object value) {
        if (target != null && fieldName != null) {
            Field field = FieldUtils.obtainField(target.getClass(), fieldName);
            if (field != null) {
                try {
                    // A value of the wrong type makes set throw IllegalArgumentException, which is
                    // not caught here.
                    field.set(target, value);
                    return true;
                } catch (IllegalAccessException e) {
                }
            }
        }

        return false;
    }

    private static class MethodUtils {

        /**
         * Order: declared method of any visibility, then public methods including inherited ones,
         * then recursion into the superclass; null when nothing matches.
         */
        private static Method obtainMethod(Class<?> clazz, String methodName,
                                           Class<?>... parameterTypes) {
            Method method = null;
            try {
                method = clazz.getDeclaredMethod(methodName, parameterTypes);
                if (!Modifier.isPublic(method.getModifiers())) {
                    method.setAccessible(true);
                }
            } catch (NoSuchMethodException e) {

                Class<?> sup = clazz.getSuperclass();
                if (sup != null) {
                    try {
                        // getMethod on clazz covers public methods from all superclasses and
                        // interfaces in one call.
                        method = clazz.getMethod(methodName, parameterTypes);
                    } catch (NoSuchMethodException e1) {
                        method = obtainMethod(sup, methodName, parameterTypes);
                    }
                }

            }
            return method;
        }

        /**
         * 方法名相同，允许参数不相同，利用继承
         * @param clazz : class target
         * @param methodName : method's name
         * @param args : method's matched parameters
         */
        private static Method matchMethod(Class<?> clazz, String methodName,
                                          Object... args) {
            // Null args mean no parameters; a null element throws NullPointerException.
            Class<?>[] params = null;
            if (args != null) {
                params = new Class<?>[args.length];
                for (int i = 0; i < args.length; i++)
                    params[i] = args[i].getClass();
            }
            return matchMethod(clazz, methodName, params);
        }


        /**
         * 方法名相同，允许参数不相同，利用继承
         * @param clazz : class target
         * @param methodName : method's name
         * @param parameterTypes : method's declared parameters
         */
        private static Method matchMethod(Class<?> clazz, String methodName,
                                          Class<?>... parameterTypes) {
            // 1:匹配自身
            Method method = obtainMethod(clazz, methodName, parameterTypes);
            if (method != null) {
                return method;
            }

            // 2:如果不存在，遍历自身方法(允许参数不相同，只需要name相同)
            method = matchMethods(clazz, methodName, parameterTypes);
            return method;

        }

        private static Method matchMethods(Class<?> clazz, String methodName,
                                           Class<?>[] parameterTypes) {
            Method method = null;
            // 1:遍历声明的方法
            for (Method m : clazz.getDeclaredMethods()) {
                if (matchParameters(m, methodName, parameterTypes)) {
                    method = m;
                    break;
                }
            }

            // 2:如果不存在，向父类遍历, 允许重载
            if (method == null) {
                Class<?> superClass = clazz.getSuperclass();
                if (superClass != null) {
                    // getMethods of clazz covers inherited public methods; non-public inherited
                    // ones come from the recursion below.
                    for (Method m : clazz.getMethods()) {
                        if (matchParameters(m, methodName, parameterTypes)) {
                            method = m;
                            break;
                        }
                    }
                    if (method == null)
                        method = matchMethods(superClass, methodName,
                                parameterTypes);
                }

            }
            return method;
        }

        /**
         * @param m : searched method
         * @param name : matched name
         * @param parameters : matched parameters
         */
        private static boolean matchParameters(Method m, String name,
                                               Class<?>[] parameters) {
            if (m != null && m.getName().equals(name)) {
                // A null parameter list matches only methods without parameters.
                int num = (parameters == null ? 0 : parameters.length);
                Class<?>[] pt = m.getParameterTypes();
                if (pt.length != num) {
                    return false;
                }
                for (int i = 0; i < pt.length; i++) {
                    // A declared primitive such as int is not assignable from Integer.class, so
                    // boxed arguments do not match it.
                    if (!pt[i].isAssignableFrom(parameters[i]))
                        return false;
                }
                return true;
            }
            return false;
        }
    }

    private static class FieldUtils {

        /**
         * Same order as obtainMethod: declared field, then public inherited field, then recursion
         * into the superclass.
         */
        private static Field obtainField(Class<?> clazz, String fieldName) {
            Field field = null;
            try {
                field = clazz.getDeclaredField(fieldName);
                if (!Modifier.isPublic(field.getModifiers())) {
                    field.setAccessible(true);
                }
            } catch (NoSuchFieldException e) {
                Class<?> sup = clazz.getSuperclass();
                if (sup != null) {
                    try {
                        field = clazz.getField(fieldName);
                    } catch (NoSuchFieldException e1) {
                        field = obtainField(sup, fieldName);
                    }
                }
            }

            return field;
        }
    }
}
