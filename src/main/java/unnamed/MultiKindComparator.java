/*
 * One Comparator whose kind, fixed at construction, selects an ordering: descriptor rank then
 * name, first array element, strings from their fifth character, qualified class names, view
 * elevation or top, method names or full signatures, sort keys, natural order, entry keys, record
 * timestamps or item indexes. Each compare casts both arguments to the type its kind expects, so
 * passing other types throws ClassCastException. DEFAULT is the kind-0 instance.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import android.view.View;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;
import java.util.WeakHashMap;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public final class MultiKindComparator implements Comparator {
    public static final MultiKindComparator DEFAULT;

    static {
        MultiKindComparator multiKindComparator = new MultiKindComparator(0);
        DEFAULT = multiKindComparator;
    }

    public final int kind;
    public MultiKindComparator(int i) {
        this.kind = i;
    }

    /**
     * Checks the categories in a fixed order and returns on the first match, from 8 down to 0. A
     * top-ranked descriptor gets 8 even if it is also a FunctionDescriptorLike. In the two
     * receiver categories, a descriptor without a receiver ranks one higher than one with a
     * receiver.
     */
    public static int getCallableRank(NamedResolver descriptor) {
        if (DescriptorChecks.isTopRanked(descriptor)) {
            return 8;
        }
        if (descriptor instanceof FunctionDescriptorLike) {
            return 7;
        }
        if (descriptor instanceof CallableDescriptor2) {
            if (((CallableDescriptor2) descriptor).getReceiver() == null) {
                return 6;
            }
            return 5;
        }
        if (descriptor instanceof FunctionMember) {
            if (((FunctionMember) descriptor).getReceiver() == null) {
                return 4;
            }
            return 3;
        }
        if (descriptor instanceof ClassDescriptor) {
            return 2;
        }
        if (descriptor instanceof MarkerListener) {
            return 1;
        }
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        switch (this.kind) {
            case 12:
                return false;
            default:
                return super.equals(obj);
        }
    }

    @Override
    public final int compare(Object left, Object right) {
        switch(this.kind) {
            case 0: {
                NamedResolver first = (NamedResolver) left;
                NamedResolver second = (NamedResolver) right;
                // The first descriptor's rank is subtracted from the second's, so higher ranks
                // sort first. For ranks 7 and 3 the result is 3 - 7 = -4, and the rank-7
                // descriptor comes before.
                int rankDiff = getCallableRank(second) - getCallableRank(first);
                Integer result;
                if (rankDiff != 0) {
                    result = rankDiff;
                } else if (DescriptorChecks.isTopRanked(first) && DescriptorChecks.isTopRanked(second)) {
                    result = 0;
                } else {
                    DescriptorName firstName = first.getName();
                    DescriptorName secondName = second.getName();
                    int compareTo = firstName.identifier.compareTo(secondName.identifier);
                    if (compareTo != 0) {
                        result = compareTo;
                    } else {
                        result = null;
                    }
                }
                return result != null ? result.intValue() : 0;
            }
            case 1: {
                int[] first = (int[]) left;
                int[] second = (int[]) right;
                // Sorts ascending by the first element, so both arrays need at least one element.
                // Kind 10 gives the same order using comparisons instead of subtraction.
                return first[0] - second[0];
            }
            case 2: {
                String first = (String) left;
                String second = (String) right;

                CommonUtils3.requireNonNullParameter(first, "a");
                CommonUtils3.requireNonNullParameter(second, "b");
                // The first four characters are skipped. For "ab_x1" against "cd_x2", index 4
                // compares '1' with '2' and returns -1. If every compared character matches, the
                // shorter string sorts first. Strings of four or fewer characters are therefore
                // ordered by length alone.
                int min = Math.min(first.length(), second.length());
                int index = 4;
                int result;

                // 从第5个字符开始逐个比较
                while (true) {
                    if (index < min) {
                        char firstChar = first.charAt(index);
                        char secondChar = second.charAt(index);
                        if (firstChar != secondChar) {
                            if (CommonUtils3.compareInts(firstChar, secondChar) < 0) {
                                result = -1;
                            } else {
                                result = 1;
                            }
                            break;
                        }

                        ++index;
                    } else {
                        int firstLength = first.length();
                        int secondLength = second.length();
                        if (firstLength == secondLength) {
                            result = 0;
                        } else if (firstLength < secondLength) {
                            result = -1;
                        } else {
                            result = 1;
                        }
                        break;
                    }
                }

                return result;
            }
            case 3:
                return ObservableFactory.compareValues(DescriptorNames.getQualifiedName((ClassDescriptor) left).asString(), DescriptorNames.getQualifiedName((ClassDescriptor) right).asString());
            case 4: {
                View first = (View) left;
                View second = (View) right;
                WeakHashMap registry = ViewCompat.sViewPropertyAnimatorMap;
                float firstZ = ViewElevationHelper.getZ(first);
                float secondZ = ViewElevationHelper.getZ(second);
                // Higher Z sorts first because result keeps -1 when firstZ > secondZ. If either Z
                // is NaN, both comparisons are false and the result is 0.
                int result = -1;
                if (!(firstZ > secondZ)) {
                    if (firstZ < secondZ) {
                        result = 1;
                    } else {
                        result = 0;
                    }
                }

                return result;
            }
            case 5:
                return ObservableFactory.compareValues(((Method) left).getName(), ((Method) right).getName());
            case 6:
                return ObservableFactory.compareValues(((SortKeyedElement) (SortKeyed) left).getSortKey(), ((SortKeyedElement) (SortKeyed) right).getSortKey());
            case 7:
                return ObservableFactory.compareValues(DescriptorNames.getQualifiedName((ClassDescriptor) left).asString(), DescriptorNames.getQualifiedName((ClassDescriptor) right).asString());
            case 8:
                // Natural ordering; each argument must be Comparable to the other.
                return ((Comparable) left).compareTo((Comparable) right);
            case 9: {
                KeyedItem first = (KeyedEntry) left;
                KeyedItem second = (KeyedEntry) right;
                return first.getKey().compareTo(second.getKey());
            }
            case 10: {
                int[] first = (int[]) left;
                int[] second = (int[]) right;
                int firstValue = first[0];
                int secondValue = second[0];
                int result;
                if (firstValue < secondValue) {
                    result = -1;
                } else if (firstValue == secondValue) {
                    result = 0;
                } else {
                    result = 1;
                }

                return result;
            }
            case 11: {
                Method first = (Method) left;
                Method second = (Method) right;
                // Each signature string joins the declaring class, name, parameter types and
                // return type, so overloads with different parameters do not tie. The order is
                // plain text order with the declaring class leading.
                String firstSignature = first.getDeclaringClass() + first.getName() + Arrays.toString(first.getParameterTypes()) + first.getReturnType();
                String secondSignature = second.getDeclaringClass() + second.getName() + Arrays.toString(second.getParameterTypes()) + second.getReturnType();
                return firstSignature.compareTo(secondSignature);
            }
            case 12: {
                KeywordRecord first = (KeywordRecord) left;
                KeywordRecord second = (KeywordRecord) right;
                // Sorts by descending timestamp, so newer records come first. A null record sorts
                // after any non-null one, and two nulls compare equal.
                if (first != null) {
                    if (second == null) {
                        return -1;
                    }

                    if (first.timestamp > second.timestamp) {
                        return -1;
                    }

                    if (first.timestamp == second.timestamp) {
                        return 0;
                    }

                    return 1;
                } else {
                    if (second == null) {
                        return 0;
                    }

                    return 1;
                }
            }
            case 13: {
                View first = (View) left;
                View second = (View) right;
                // Ascending by top edge, so views nearer the top of their parent come first.
                return first.getTop() - second.getTop();
            }
            // Any kind outside 0 to 13 orders IndexedItem values by ascending index.
            default: {
                IndexedItem first = (IndexedItem) left;
                IndexedItem second = (IndexedItem) right;
                return first.index - second.index;
            }
        }
    }
}
