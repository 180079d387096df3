/*
 * Wraps Java reflection so that most lookup and call failures return null or false instead of
 * throwing. Instance creation goes from a class name through forName to newInstance, which derives
 * constructor types from the arguments and delegates to newInstanceWithArgs. Method calls go
 * through MethodFinder, which tries an exact-signature walk up the class chain and then a looser
 * assignability scan before invokeMethod runs the match. Field access goes through FieldFinder's
 * walk up the superclass chain. Non-public members found by these walks are made accessible before
 * use.
 */
package app.util2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class Reflect {


    /**
     * 根据类名字获取Class对象， 如果失败，则返回null
     */
    public static Class<?> forName(String className){
        // The single-argument Class.forName loads and initializes the class; a class that cannot
        // be found gives null.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }


    /**
     * 根据类名字创建实例对象， 如果失败，则返回null
     */
    public static <T> T newInstanceSafe(String className){
        // Takes the no-argument path, so only a class with a usable no-arg constructor produces an
        // instance; any exception along the way becomes null.
        try {
            return newInstance(className);
        } catch (Exception e){
            return null;
        }
    }


    public static <T> T newInstance(String className, Object... args) {
        // A name that fails to load gives a null class, which the Class overload turns into a null
        // result.
        Class<?> clazz = forName(className);
        return (T) newInstance(clazz, args);
    }

	/*
     * 实例化一个对象
     */
    public static <T> T newInstance(Class<T> clazz, Object... args) {
        if (clazz == null){
            return null;
        }

        // Constructor types are each argument's runtime class, and getDeclaredConstructor needs
        // exact types. A String argument matches a String parameter but not an Object one, and a
        // boxed Integer does not match an int parameter. Every argument must be non-null for
        // getClass.
        Class<?>[] parameterTypes = null;
        // Null or empty args leave parameterTypes null, which newInstanceWithArgs treats as the
        // no-argument case.
        if ((args != null) && (args.length > 0)) {
            parameterTypes = new Class[args.length];
            for (int i = 0; i < args.length; i++) {
                parameterTypes[i] = args[i].getClass();
            }
        }
        return newInstanceWithArgs(clazz, args, parameterTypes);

    }

    /**
     * 使用指定的参数类型实例化对象， 如果失败，则返回null
     *
     * @param constructor - 要实例化的类
     * @param callParams  - 构造参数
     * @param paramTypes  - 构造参数类型
     * @return 实例对象
     */
    public static <T> T newInstanceWithArgs(Class<T> constructor, Object[] callParams, Class<?>[] paramTypes) {
        if (constructor == null) {
            return null;
        }

        // Non-empty arguments need a type array of the same length; otherwise the method returns
        // null without looking up a constructor.
        if (callParams != null && callParams.length != 0) {
            if (paramTypes == null) {
                return null;
            } else if (callParams.length != paramTypes.length) {
                return null;
            } else {
                try {
                    // Any lookup or construction failure, including a non-accessible constructor,
                    // is caught and gives null.
                    Constructor<T> ctor = constructor.getDeclaredConstructor(paramTypes);
                    return ctor.newInstance(callParams);
                } catch (Exception paramTypeInstance) {
                    return null;
                }
            }
        } else {
            T obj = null;
            try {
                obj = constructor.newInstance();
            } catch (Exception e) {
                return null;
            }
            return obj;
        }
    }

    /**
     * 执行某实例对象的方法
     *
     * @param instance   - 实例对象，为空时返回null
     * @param methodName - 方法名
     * @param parameterTypes   - 如果为空，则使用方法参数为空的查找
     * @param args       - 使用的数据注意顺序
     * @return 方法返回值，如果出错，则返回null
     */
    public static <T> T callMethod(Object instance,
                                   String methodName,
                                   Class<?>[] parameterTypes,
                                   Object[] args) {
        // A null instance, or no method matching the name and types, yields null without invoking
        // anything.
        if (instance != null) {
            Method m = MethodFinder.findMethod(instance.getClass(), methodName, parameterTypes);
            if (m != null) {
                return invokeMethod(m, instance, args);
            }
        }
        return null;
    }


    /**
     * Makes a non-public method accessible and invokes it; for a static method the instance is
     * ignored. Access failures and exceptions thrown by the method itself are printed and become
     * null. An argument count or type mismatch makes Method.invoke throw IllegalArgumentException,
     * which is not caught here.
     */
    public static <T> T invokeMethod(Method method, Object instance, Object... args) {

        try {
            int modifiers = method.getModifiers();
            if (!Modifier.isPublic(modifiers)) {
                method.setAccessible(true);
            }
            //noinspection unchecked
            return (T) method.invoke(instance, args);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 取得某个变量
     */
    public static <T> T getField(Object obj, String fieldName) {
        // A null object or name gives null. The lookup starts from the object's runtime class, and
        // a static field is read through the instance like any other.
        if (obj == null || fieldName == null) {
            return null;
        }
        Field f = FieldFinder.findField(obj.getClass(), fieldName);
        if (f != null) {
            try {
                //noinspection unchecked
                return (T) f.get(obj);
            } catch (IllegalAccessException e) {
            }
        }
        return null;
    }

    /**
     * 设置某个对象的属性以及值
     *
     * @param obj        - 需要设置的属性父
     * @param fieldName  - 属性名
     * @param fieldValue - 属性值
     */
    public static boolean setField(Object obj, String fieldName, Object fieldValue) {
        if (obj == null || fieldName == null) {
            return false;
        }
        // A value of the wrong type makes Field.set throw IllegalArgumentException, which is not
        // caught here.
        Field f = FieldFinder.findField(obj.getClass(), fieldName);
        if (f != null) {
            try {
                f.set(obj, fieldValue);
                // Returns true only after the set succeeds; a missing field or an access failure
                // gives false.
                return true;
            } catch (IllegalAccessException e) {
            }
        }
        return false;
    }


    @SuppressWarnings("unused")
    public static class FieldFinder {


        public static Field findField(Class clazz, String fieldName) {
            return findFieldInHierarchy(clazz, fieldName);
        }

        /**
         * 查找某个类的属性, 找不到时从其父类中查找.
         */
        public static Field findFieldInHierarchy(Class<?> clazz, String name) {
            Field field = null;
            try {
                // A field declared on this class is found first at any visibility, and it is made
                // accessible when it is not public.
                field = clazz.getDeclaredField(name);
                int modifiers = field.getModifiers();
                if (!Modifier.isPublic(modifiers)) {
                    field.setAccessible(true);
                }
            } catch (NoSuchFieldException e) {
                // getSuperclass is null for Object, interfaces and primitives, so the walk ends
                // there and leaves field null.
                Class<?> superclass = clazz.getSuperclass();
                if (superclass != null) {
                    try {
                        // getField finds public fields, including inherited ones and interface
                        // constants; if that fails, the search repeats on the superclass.
                        field = clazz.getField(name);
                    } catch (NoSuchFieldException e2) {
                        field = findFieldInHierarchy(superclass, name);
                    }
                }
            }
            return field;
        }

    }


    public static class MethodFinder{

        /**
         * 查找某个类的方法
         *
         * @param clazz - 在这个类里面查找方法
         * @param name  - 方法名
         * @param args  - 参数列表
         * @return 如果有对应的方法，则返回，如果没有，则返回null
         */
        public static Method findMethod(Class<?> clazz, String name, Class[] args) {
            // A null args array is treated as no parameters by both lookups below.
            return findMethodAnywhere(clazz, name, args);
        }


        public static Method findMethodAnywhere(Class<?> clazz, String name, Class<?>... args) {
            // The exact-signature lookup runs first, and the assignability scan runs only if it
            // finds nothing. An exact overload anywhere in the chain therefore wins over a merely
            // compatible one.
            Method result = findDeclaredMethodInHierarchy(clazz, name, args);
            return result == null ? searchMethodsRecursive(clazz, name, args) : result;
        }

        public static Method searchMethodsRecursive(Class<?> clazz, String methodName, Class<?>[] paramTypes) {
            // Checks this class's own methods, then its public methods including inherited ones,
            // then recurses into the superclass. The first match in each array wins, and
            // reflection returns methods in no fixed order, so the choice among several compatible
            // overloads is not fixed.
            Method[] declaredMethods = clazz.getDeclaredMethods();
            Method targetMethod = null;
            for (Method method : declaredMethods) {
                if (matchesSignature(method, methodName, paramTypes)) {
                    targetMethod = method;
                    break;
                }
            }

            if (targetMethod == null) {
                Class<?> superclass = clazz.getSuperclass();
                if (superclass != null) {
                    Method[] methods = clazz.getMethods();
                    for (Method method : methods) {
                        if (matchesSignature(method, methodName, paramTypes)) {
                            targetMethod = method;
                            break;
                        }
                    }
                    if (targetMethod == null) {
                        targetMethod = searchMethodsRecursive(superclass, methodName, paramTypes);
                    }
                }
            }
            return targetMethod;
        }

        public static Method findDeclaredMethodInHierarchy(Class<?> clazz, String methodName, Class<?>... paramTypes) {
            Method method = null;
            try {
                // getDeclaredMethod needs exact parameter types, so a supplied subtype does not
                // match here; searchMethodsRecursive covers that case.
                method = clazz.getDeclaredMethod(methodName, paramTypes);
                int modifiers = method.getModifiers();
                if (!Modifier.isPublic(modifiers)) {
                    method.setAccessible(true);
                }
            } catch (NoSuchMethodException e) {
                Class<?> superclass = clazz.getSuperclass();
                if (superclass != null) {
                    try {
                        method = clazz.getMethod(methodName, paramTypes);
                    } catch (NoSuchMethodException e2) {
                        method = findDeclaredMethodInHierarchy(superclass, methodName, paramTypes);
                    }
                }
            }
            return method;
        }

        public static boolean matchesSignature(Method method, String methodName, Class<?>[] paramTypes) {
            if (method != null && method.getName().equals(methodName)) {
                // A null type array counts as zero parameters, so it matches only no-argument
                // methods. paramTypes is indexed only after the lengths agree, so a null array is
                // never read.
                int paramLength = paramTypes == null ? 0 : paramTypes.length;
                Class<?>[] declaredParamTypes = method.getParameterTypes();
                if (declaredParamTypes.length != paramLength) {
                    return false;
                }

                for (int i = 0; i < declaredParamTypes.length; i++) {
                    // Each declared type must accept the supplied type. A declared Object with a
                    // supplied String matches, but a declared String with a supplied Object does
                    // not, and an int parameter matches only int itself, not Integer.
                    if (!declaredParamTypes[i].isAssignableFrom(paramTypes[i])) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }



    }




}
