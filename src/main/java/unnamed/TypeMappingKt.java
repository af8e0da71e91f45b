/*
 * Converts Kotlin type descriptions into java.lang.reflect.Type objects and renders types as text.
 * toJavaType turns a KType into a class, type variable, parameterized type or generic array type.
 * It calls createClassType for classes with arguments and toJavaTypeArgument for each argument,
 * and that method calls back into toJavaType. This mutual recursion follows the type tree until
 * every argument is reached.
 */
package unnamed;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public abstract class TypeMappingKt {

  /**
   * Classes use their binary name. Arrays are rendered from the sequence that generateSeeded
   * builds from the type: the last element's name, followed by "[]" once per element that the
   * sequence count reports. Any other Type uses its own toString.
   */
  public static final String renderType(Type type) {
    String result;
    if (type instanceof Class) {
      String name;
      if (((Class) type).isArray()) {
        LazyElementSource componentTypes =
            SequenceUtils.generateSeeded(ComponentTypeFunction.INSTANCE, type);
        StringBuilder builder = new StringBuilder();
        Iterator iter = componentTypes.iterator();
        if (!iter.hasNext()) {
          throw new NoSuchElementException("Sequence is empty.");
        }
        // The innermost component type is the last element
        Object last = iter.next();
        while (iter.hasNext()) {
          last = iter.next();
        }
        builder = builder.append(((Class) last).getName())
            .append(StringJoinUtils.joinWithSuffix(SequenceUtils.count(componentTypes), "[]")
            );
        name = builder.toString();
      } else {
        name = ((Class) type).getName();
      }
      result = name;
      CommonUtils3.requireNonNull(name);
    } else {
      result = type.toString();
    }

    return result;
  }

  public static final Type toJavaType(KType kType, boolean wrapPrimitives) {
    KTypeImpl origin = (KTypeImpl) kType;

    KClassifier cls = origin.getClassifier();
    Object result;
    // A type parameter becomes a type variable. Any classifier that is neither a type parameter
    // nor a class is rejected.
    if (cls instanceof KTypeParameter) {
      result = new TypeVariableImpl((KTypeParameter) cls);
    } else {
      if (!(cls instanceof KClass)) {
        throw new UnsupportedOperationException("Unsupported type classifier: " + origin);
      }

      Type javaType;
      // wrapPrimitives picks DisplayUtils.toJavaObjectClass over toJavaClass, and type arguments
      // always pass true.
      if (wrapPrimitives) {
        javaType = DisplayUtils.toJavaObjectClass((KClass) cls);
      } else {
        javaType = DisplayUtils.toJavaClass((KClass) cls);
      }

      List arguments = origin.getArguments();
      if (!arguments.isEmpty()) {
        if (!((Class) javaType).isArray()) {
          result = createClassType(arguments, (Class) javaType);
        } else if (((Class) javaType).getComponentType().isPrimitive()) {
          result = javaType;
        } else {
          // A non-primitive array must have exactly one argument; if singleOrNull gives null, the
          // call fails with IllegalArgumentException.
          KTypeProjection projection = (KTypeProjection) CollectionUtils3.singleOrNull(arguments);
          if (projection == null) {
            throw new IllegalArgumentException("kotlin.Array must have exactly one type argument: "
                + origin
            );
          }

          KVariance variance = projection.variance;
          int branch;
          if (variance == null) {
            branch = -1;
          } else {
            branch = VarianceSwitchMap.$SwitchMap$unnamed$KVariance[variance.ordinal()];
          }

          // A null variance, from a star projection, and switch-map branch 1 keep the raw array
          // class. Branches 2 and 3 look at the element type, and any other branch value throws.
          if (branch == -1 || branch == 1) {
            result = javaType;
          } else {
            if (branch != 2 && branch != 3) {
              throw new NoWhenBranchMatchedException();
            }

            KTypeImpl elementType = projection.type;
            CommonUtils3.requireNonNull(elementType);
            // The element is converted without wrapping, and only a non-Class result needs a
            // generic array type.
            Type javaElementType = toJavaType(elementType, false);
            // A generic element type needs a generic array type, a plain class keeps the array class
            if (!(javaElementType instanceof Class)) {
              result = new GenericArrayTypeImpl(javaElementType);
            } else {
              result = javaType;
            }
          }
        }
      } else {
        result = javaType;
      }
    }

    return (Type) result;
  }

  /**
   * Builds a parameterized type in one of three ways. A top-level class has no owner. A static
   * nested class takes its raw declaring class as owner and keeps all the arguments. An inner
   * class uses its first N arguments, N being its own type parameter count, and builds the owner
   * recursively from the rest. For Outer<A>.Inner<B,C> with arguments [B,C,A], N=2, so Inner gets
   * [B,C] and the owner gets [A].
   */
  public static final ParameterizedTypeImpl createClassType(List arguments, Class klass) {
    Class ownerClass = klass.getDeclaringClass();
    ParameterizedTypeImpl result;
    if (ownerClass == null) {
      Iterable source = arguments;
      Collection typeArguments = new ArrayList(CollectionSizeHelper.collectionSize(source));
      Iterator iterator = source.iterator();

      while (iterator.hasNext()) {
        KTypeProjection projection = (KTypeProjection) iterator.next();
        Type javaTypeArgument = toJavaTypeArgument(projection);
        typeArguments.add(javaTypeArgument);
      }

      result = new ParameterizedTypeImpl(klass, null, (List) typeArguments);
    } else if (Modifier.isStatic(klass.getModifiers())) {
      Iterable source = arguments;
      Collection typeArguments = new ArrayList(CollectionSizeHelper.collectionSize(source));
      Iterator iterator = source.iterator();

      while (iterator.hasNext()) {
        KTypeProjection projection = (KTypeProjection) iterator.next();
        Type javaTypeArgument = toJavaTypeArgument(projection);
        typeArguments.add(javaTypeArgument);
      }

      result = new ParameterizedTypeImpl(klass, ownerClass, (List) typeArguments);
    } else {
      int ownTypeParametersCount = klass.getTypeParameters().length;

      List parentOwnedArguments = arguments.subList(ownTypeParametersCount, arguments.size());
      ParameterizedTypeImpl base = createClassType(parentOwnedArguments, ownerClass);

      Iterable ownArguments = arguments.subList(0, ownTypeParametersCount);

      Collection typeArguments =
          new ArrayList(CollectionSizeHelper.collectionSize(ownArguments));
      Iterator iterator = ownArguments.iterator();
      while (iterator.hasNext()) {
        KTypeProjection projection = (KTypeProjection) iterator.next();
        Type javaTypeArgument = toJavaTypeArgument(projection);
        typeArguments.add(javaTypeArgument);
      }

      result = new ParameterizedTypeImpl(klass, base, (List) typeArguments);
    }

    return result;
  }

  private static void getJavaType$annotations(KTypeProjection projection) {
  }

  /**
   * A null variance gives the unbounded wildcard. Ordinal 0 gives the converted type itself.
   * Ordinal 1 puts it in the second WildcardTypeImpl2 slot and ordinal 2 in the first, and any
   * other ordinal throws. Conversion wraps primitives because Java type arguments cannot be
   * primitive.
   */
  public static final Type toJavaTypeArgument(KTypeProjection projection) {
    KVariance variance = projection.variance;
    Type result;
    if (variance == null) {
      result = WildcardTypeImpl2.UNBOUNDED;
    } else {
      KTypeImpl type = projection.type;
      CommonUtils3.requireNonNull(type);
      int ordinal = variance.ordinal();
      if (ordinal != 0) {
        if (ordinal != 1) {
          if (ordinal != 2) {
            throw new NoWhenBranchMatchedException();
          }

          result = new WildcardTypeImpl2(toJavaType(type, true), null);
        } else {
          result = new WildcardTypeImpl2(null, toJavaType(type, true));
        }
      } else {
        result = toJavaType(type, true);
      }
    }
    return result;
  }

}
