/*
 * Holds one linear equation of a simplex-style solver in the form pivot = constant + sum of
 * coefficient times variable, with the terms kept in a VariableMap. Builder methods fill
 * coefficients for lower and greater constraints and for weighted error terms. pivot rearranges
 * the equation to solve for a chosen variable. updateFromSystem substitutes out variables that
 * other rows define or that carry a fixed value. When substitution empties the row, rowEmpty is
 * set and the system's a flag is raised.
 */
package unnamed;

import java.util.ArrayList;

public class SimplexRow implements LinearRow {
    public final VariableMap variables;
    /**
     * Null means the row has no solved-for variable, and toString then prints 0 on the left.
     */
    public SolverVariable pivotVariable = null;
    public float constant = 0;
    /**
     * Scratch list reused by updateFromSystem to gather the variables to substitute; it is cleared
     * after each pass.
     */
    public final ArrayList mDebugPendingVariables = new ArrayList();
    public boolean rowEmpty = false;

    public SimplexRow(SolverCache data) {
        variables = new VariableMap(this, data);
    }

    public boolean isEmpty() {
        // Empty means no pivot, a zero constant and no stored terms.
        return pivotVariable == null && constant == 0 && variables.getCurrentSize() == 0;
    }

    @Override
    public SolverVariable getPivotCandidate(boolean[] avoid) {
        return findPivotVariable(avoid, null);
    }

    /**
     * Returns the variable with the most negative coefficient among those whose l field is 3 or 4.
     * It skips exclude and any variable whose b index is flagged in avoid. A zero or positive
     * coefficient is never chosen, so the result is null when no variable qualifies. For example,
     * eligible coefficients -2 and -5 pick the -5 variable, and ties keep the first one seen.
     */
    public final SolverVariable findPivotVariable(boolean[] avoid, SolverVariable exclude) {
        SolverVariable candidate = null;
        int count = variables.getCurrentSize();
        float minValue = 0f;
        for (int i = 0; i < count; ++i) {
            float value = variables.getVariableValue(i);
            if (value < 0f) {
                SolverVariable variable = variables.getVariable(i);
                if ((avoid == null || !avoid[variable.b]) && variable != exclude) {
                    int type = variable.l;
                    if ((type == 3 || type == 4) && value < minValue) {
                        minValue = value;
                        candidate = variable;
                    }
                }
            }
        }

        return candidate;
    }

    @Override
    public void addError(SolverVariable error) {
        float strength = 1f;
        // Strength grows by a factor of 1000 per level of the d field: 2 gives 1000, 3 gives 1e6,
        // and 5 gives 1e12. A value of 1 or anything outside 2 to 5 keeps 1.
        if (error.d != 1) {
            switch (error.d) {
                case 2: {
                    strength = 1000f;
                    break;
                }
                case 3: {
                    strength = 1000000f;
                    break;
                }
                case 4: {
                    strength = 1000000000f;
                    break;
                }
                case 5: {
                    strength = 1000000000000f;
                    break;
                }
            }
        }

        variables.put(error, strength);
    }

    public final void addOffsetBounds(LinearSystem system, int index) {
        variables.put(system.h(index), 1);
        variables.put(system.h(index), -1);
    }

    public final void addLowerRow(SolverVariable first, SolverVariable second, SolverVariable third, int margin) {
        // A negative margin is stored as its absolute value and every sign is flipped, so the
        // constant set here is never negative. For example, margin -5 gives constant 5 with
        // coefficients +1, -1, -1. A zero margin leaves the constant as it was.
        boolean negative = false;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                negative = true;
            }

            constant = ((float) margin);
        }

        if (!negative) {
            variables.put(first, -1);
            variables.put(second, 1);
            variables.put(third, 1);
        }
        else {
            variables.put(first, 1);
            variables.put(second, -1);
            variables.put(third, -1);
        }
    }

    public final void addGreaterRow(SolverVariable first, SolverVariable second, SolverVariable third, int margin) {
        // Same sign handling as addLowerRow, except that the third variable takes the first one's
        // sign: margin 3 gives constant 3 with -1, +1, -1.
        boolean negative = false;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                negative = true;
            }

            constant = ((float) margin);
        }

        if (!negative) {
            variables.put(first, -1);
            variables.put(second, 1);
            variables.put(third, -1);
        }
        else {
            variables.put(first, 1);
            variables.put(second, -1);
            variables.put(third, 1);
        }
    }

    public final void removeVariable(LinearSystem system, SolverVariable variable, boolean removeFromDefinition) {
        if (variable != null) {
            // Only variables with the f flag set are folded in. Their e value times their
            // coefficient moves into the constant; for example, coefficient 2 and e value 4 add 8.
            if (variable.f) {
                float value = this.variables.get(variable);
                this.constant += (variable.e * value);
                this.variables.remove(variable, removeFromDefinition);
                if (removeFromDefinition) {
                    variable.removeFromRow(this);
                }
                int numVariables = this.variables.getCurrentSize();
                // An emptied row is flagged here even without a pivot, unlike in mergeRow.
                if (numVariables == 0) {
                    this.rowEmpty = true;
                    system.a = true;
                }
            }
        }
    }

    public void mergeRow(LinearSystem system, SimplexRow row, boolean removeFromDefinition) {
        // Substitutes row's definition for its pivot. The pivot's coefficient here scales every
        // term and the constant of row before they are added. For example, coefficient 3 on a
        // pivot defined as 2 + x adds 3x and adds 6 to the constant.
        float scale = this.variables.get(row.pivotVariable);
        this.variables.remove(row.pivotVariable, removeFromDefinition);
        VariableMap rowVariables = row.variables;
        int n = rowVariables.getCurrentSize();
        int i;
        for (i = 0; i < n; i++) {
            SolverVariable variable = rowVariables.getVariable(i);
            float scaledValue = rowVariables.get(variable) * scale;
            this.variables.add(variable, scaledValue, removeFromDefinition);
        }

        this.constant += (row.constant * scale);
        if (removeFromDefinition) {
            row.pivotVariable.removeFromRow(this);
        }

        // Only a row that has a pivot is flagged empty here.
        if (this.pivotVariable == null || this.variables.getCurrentSize() != 0) {
            return;
        }
        this.rowEmpty = true;
        system.a = true;
    }

    @Override
    public void initFromRow(LinearRow row) {
        // Other LinearRow types are ignored. Only the terms are copied: the constant stays as it
        // was and the pivot is cleared.
        if (row instanceof SimplexRow) {
            SimplexRow simplexRow = (SimplexRow) row;
            this.pivotVariable = null;
            this.variables.clear();
            for (int i = 0; i < simplexRow.variables.getCurrentSize(); i++) {
                SolverVariable variable = simplexRow.variables.getVariable(i);
                float value = simplexRow.variables.getVariableValue(i);
                this.variables.add(variable, value, true);
            }
        }
    }

    public void pivot(SolverVariable v) {
        // The current pivot goes back into the terms with coefficient -1, and its c field is reset
        // to -1 before v takes over.
        SolverVariable pivotVariable = this.pivotVariable;
        if (pivotVariable != null) {
            this.variables.put(pivotVariable, -1.0f);
            this.pivotVariable.c = -1;
            this.pivotVariable = null;
        }
        // v's coefficient is negated and used as the divisor, so the row reads v = constant +
        // terms. For example, 0 = 6 + 2v - x becomes v = -3 + 0.5x. A negated coefficient of
        // exactly 1 skips the division.
        float pivotCoefficient = this.variables.remove(v, true) * -1.0f;
        this.pivotVariable = v;
        if (pivotCoefficient != 1.0f) {
            this.constant /= pivotCoefficient;
            VariableMap variableMap = this.variables;
            int iVar = variableMap.head;
            int i = 0;
            // Walks the map's linked slots from head through next, stopping after count entries.
            while (iVar != -1 && i < variableMap.count) {
                float[] fArr = variableMap.values;
                fArr[iVar] = fArr[iVar] / pivotCoefficient;
                iVar = variableMap.next[iVar];
                i++;
            }
        }
    }

    @Override
    public String toString() {
        boolean z;
        int i = 0;
        // Prints pivot = constant followed by signed terms, skipping zero coefficients and writing
        // unit coefficients without a number. For example, pivot x, constant 2, and terms -1 y and
        // 3 z print as x = 2.0 - y + 3.0 z.
        String str = this.pivotVariable == null ? "0" : "" + this.pivotVariable;
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(" = ");
        String sb2 = sb.toString();
        if (this.constant != 0.0f) {
            sb2 = sb2 + this.constant;
            z = true;
        } else {
            z = false;
        }
        int d = this.variables.getCurrentSize();
        while (i < d) {
            SolverVariable e = this.variables.getVariable(i);
            if (e != null) {
                float f = this.variables.getVariableValue(i);
                if (f != 0.0f) {
                    String solverVariable = e.toString();
                    // A leading negative term gets a bare "- ", and a leading positive term gets
                    // no sign.
                    if (!z) {
                        if (f < 0.0f) {
                            sb2 = sb2 + "- ";
                            f *= -1.0f;
                        }
                    } else if (f > 0.0f) {
                        sb2 = sb2 + " + ";
                    } else {
                        sb2 = sb2 + " - ";
                        f *= -1.0f;
                    }
                    sb2 = f == 1.0f ? sb2 + solverVariable : sb2 + f + " " + solverVariable;
                    z = true;
                }
            }
            i++;
        }
        // A row with no constant and no nonzero term still prints a right-hand side of 0.0.
        return !z ? sb2 + "0.0" : sb2;
    }

    @Override
    public void updateFromSystem(LinearSystem linearSystem) {
        SimplexRow[] rows = linearSystem.f;
        // With no rows in the system nothing is substituted, not even variables with a fixed
        // value.
        if (rows.length == 0) {
            return;
        }
        boolean z = false;
        // Repeats until a pass finds nothing to substitute, because merging another row can bring
        // in variables that are themselves defined or fixed. A variable whose c field is not -1 is
        // replaced by rows[c], and one with f set is folded into the constant.
        while (!z) {
            int d = this.variables.getCurrentSize();
            for (int i = 0; i < d; i++) {
                SolverVariable e = this.variables.getVariable(i);
                if (e.c != -1 || e.f) {
                    this.mDebugPendingVariables.add(e);
                }
            }
            if (this.mDebugPendingVariables.size() > 0) {
                for (int i2 = 0; i2 < this.mDebugPendingVariables.size(); i2++) {
                    SolverVariable solverVariable = (SolverVariable) this.mDebugPendingVariables.get(i2);
                    if (solverVariable.f) {
                        removeVariable(linearSystem, solverVariable, true);
                    } else {
                        mergeRow(linearSystem, rows[solverVariable.c], true);
                    }
                }
                this.mDebugPendingVariables.clear();
            } else {
                z = true;
            }
        }
        if (this.pivotVariable != null && this.variables.getCurrentSize() == 0) {
            this.rowEmpty = true;
            linearSystem.a = true;
        }
    }
}
