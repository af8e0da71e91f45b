/*
 * Implements ParameterizedType as a value object. The constructor checks the owner against the raw
 * class's enclosing class, canonicalizes the owner, the raw type and each argument through
 * TypeUtil, and keeps its own copy of the arguments. equals defers to DisplayUtils.typesEqual for
 * any ParameterizedType, and hashCode mixes the arguments, the raw type and the owner. toString
 * prints the raw type followed by comma-separated arguments in angle brackets.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Set;

public final class MoshiParameterizedTypeImpl implements ParameterizedType {
  public final Type ownerType;
  public final Type rawType;
  public final Type[] typeArguments;

  public MoshiParameterizedTypeImpl(Type ownerType, Type rawType, Type... typeArguments) {
    // Applies only when the raw type is a Class. A nested class needs an owner whose raw type is
    // exactly its enclosing class, and a top-level class needs a null owner. For example,
    // Map.Entry with owner Map passes, but Map.Entry with a null owner throws.
    if (rawType instanceof Class) {
      Class<?> rawTypeAsClass = (Class<?>) rawType;
      Type typeEnclosingClassKey1 = rawTypeAsClass.getEnclosingClass();
      if (ownerType != null) {
        if (typeEnclosingClassKey1 == null || DisplayUtils.getRawType(ownerType) != typeEnclosingClassKey1) {
          throw new IllegalArgumentException(
              "unexpected owner type for " + rawType + ": " + ownerType);
        }
      } else if (typeEnclosingClassKey1 != null) {
        throw new IllegalArgumentException(
            "unexpected owner type for " + rawType + ": null");
      }
    }

    this.ownerType = ownerType == null ? null : TypeUtil.canonicalize(ownerType);
    this.rawType = TypeUtil.canonicalize(rawType);
    // Cloned so later changes to the caller's array cannot affect this type.
    this.typeArguments = typeArguments.clone();

    for (int t = 0; t < this.typeArguments.length; ++t) {
      // Called for its null check: a null argument throws NullPointerException here, before
      // validation.
      this.typeArguments[t].getClass();
      TypeUtil.validateTypeArgument(this.typeArguments[t]);
      this.typeArguments[t] = TypeUtil.canonicalize(this.typeArguments[t]);
    }

  }

  @Override
  public boolean equals(Object other) {
    return other instanceof ParameterizedType && DisplayUtils.typesEqual(this, (ParameterizedType) other);
  }

  @Override
  public Type[] getActualTypeArguments() {
    // Returns a copy so callers cannot change the stored arguments.
    return this.typeArguments.clone();
  }

  @Override
  public Type getOwnerType() {
    return this.ownerType;
  }

  @Override
  public Type getRawType() {
    return this.rawType;
  }

  @Override
  public int hashCode() {
    Type owner = this.ownerType;
    // A null owner contributes 0, leaving just the arguments hash XOR the raw type hash.
    int hash = Arrays.hashCode(this.typeArguments) ^ this.rawType.hashCode();
    Set set = TypeUtil.SHARED_SET;
    int ownerHash;
    if (owner != null) {
      ownerHash = owner.hashCode();
    } else {
      ownerHash = 0;
    }

    return hash ^ ownerHash;
  }

  @Override
  public String toString() {
    int typeArgumentsLength = this.typeArguments.length;
    // Sizes the builder at 30 characters per type; two arguments give 90.
    int initialCapacity = 30 * (typeArgumentsLength + 1);
    StringBuilder stringBuilder = new StringBuilder(initialCapacity);
    Type raw = this.rawType;
    StringBuilder stringBuilder1 = stringBuilder.append(TypeUtil.typeToString(raw));
    // With no arguments only the raw type is printed, without brackets.
    if (typeArgumentsLength == 0) {
      return stringBuilder1.toString();
    } else {
      stringBuilder1.append("<").append(TypeUtil.typeToString(this.typeArguments[0]));

      for (int i = 1; i < typeArgumentsLength; ++i) {
        stringBuilder1.append(", ").append(TypeUtil.typeToString(this.typeArguments[i]));
      }

      return stringBuilder1.append(">").toString();
    }
  }
}
