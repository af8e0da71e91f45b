/*
 * Builds two fixed lookup tables that map numeric bill-category codes to a label string and icon
 * pair. Expenses use codes 101 to 124 and income uses codes 201 to 207. Both tables are filled
 * once, in the static initializer when the class is first loaded, and are then exposed through
 * static final fields. Callers pick the table that matches the bill's direction and look the
 * category up by code.
 */
package unnamed;

/**
 * Abstract with no instance members, so it serves only as a holder for the two static tables.
 */
public abstract class ApiCategoryTable {
    /**
     * Expense codes run from 101 to 124 with no gaps. The final reference cannot be reassigned,
     * but nothing here stops a caller from calling put on the map itself.
     */
    public static final OrderedHashMap expenseCategories;
    /**
     * Income codes are 201 to 207. A code that is absent from both tables has no category here, so
     * callers must handle a missing lookup.
     */
    public static final OrderedHashMap incomeCategories;

    static {
        // Each entry pairs a string resource for the label with a drawable resource for the icon.
        // The map is filled in a local variable and assigned to the static field only once it is
        // complete.
        OrderedHashMap expenseHashMap = new OrderedHashMap();
        expenseHashMap.put(101, new BillCategory(StringResources2.honor_wallet_bill_type_dining, DrawableResourceIds.honor_wallet_bill_icon_dining));
        expenseHashMap.put(102, new BillCategory(StringResources2.honor_wallet_bill_type_shopping, DrawableResourceIds.honor_wallet_bill_icon_shopping));
        expenseHashMap.put(103, new BillCategory(StringResources2.honor_wallet_bill_type_transportation, DrawableResourceIds.honor_wallet_bill_icon_transportation));
        expenseHashMap.put(104, new BillCategory(StringResources2.honor_wallet_bill_type_communication, DrawableResourceIds.honor_wallet_bill_icon_communication));
        expenseHashMap.put(105, new BillCategory(StringResources2.honor_wallet_bill_type_clothing, DrawableResourceIds.honor_wallet_bill_icon_clothing));
        expenseHashMap.put(106, new BillCategory(StringResources2.honor_wallet_bill_type_beauty, DrawableResourceIds.honor_wallet_bill_icon_beauty));
        expenseHashMap.put(107, new BillCategory(StringResources2.honor_wallet_bill_type_housing, DrawableResourceIds.honor_wallet_bill_icon_housing));
        expenseHashMap.put(108, new BillCategory(StringResources2.honor_wallet_bill_type_travel, DrawableResourceIds.honor_wallet_bill_icon_travel));
        expenseHashMap.put(109, new BillCategory(StringResources2.honor_wallet_bill_type_digital, DrawableResourceIds.honor_wallet_bill_icon_digital));
        expenseHashMap.put(110, new BillCategory(StringResources2.honor_wallet_bill_type_medical, DrawableResourceIds.honor_wallet_bill_icon_medical));
        expenseHashMap.put(111, new BillCategory(StringResources2.honor_wallet_bill_type_pet, DrawableResourceIds.honor_wallet_bill_icon_pet));
        expenseHashMap.put(112, new BillCategory(StringResources2.honor_wallet_bill_type_delivery, DrawableResourceIds.honor_wallet_bill_icon_delivery));
        expenseHashMap.put(113, new BillCategory(StringResources2.honor_wallet_bill_type_entertainment, DrawableResourceIds.honor_wallet_bill_icon_entertainment));
        expenseHashMap.put(114, new BillCategory(StringResources2.honor_wallet_bill_type_sports, DrawableResourceIds.honor_wallet_bill_icon_sports));
        expenseHashMap.put(115, new BillCategory(StringResources2.honor_wallet_bill_type_parent_child, DrawableResourceIds.honor_wallet_bill_icon_parent_child));
        expenseHashMap.put(116, new BillCategory(StringResources2.honor_wallet_bill_type_social, DrawableResourceIds.honor_wallet_bill_icon_social));
        expenseHashMap.put(117, new BillCategory(StringResources2.honor_wallet_bill_type_daily, DrawableResourceIds.honor_wallet_bill_icon_daily));
        expenseHashMap.put(118, new BillCategory(StringResources2.honor_wallet_bill_type_education, DrawableResourceIds.honor_wallet_bill_icon_education));
        expenseHashMap.put(119, new BillCategory(StringResources2.honor_wallet_bill_type_finance, DrawableResourceIds.honor_wallet_bill_icon_finance));
        expenseHashMap.put(120, new BillCategory(StringResources2.honor_wallet_bill_type_transfer, DrawableResourceIds.honor_wallet_bill_icon_transfer));
        expenseHashMap.put(121, new BillCategory(StringResources2.honor_wallet_bill_type_credit_repayment, DrawableResourceIds.honor_wallet_bill_icon_credit_repayment));
        expenseHashMap.put(122, new BillCategory(StringResources2.honor_wallet_bill_type_loan_repayment, DrawableResourceIds.honor_wallet_bill_icon_loan_repayment));
        expenseHashMap.put(123, new BillCategory(StringResources2.honor_wallet_bill_type_red_packet, DrawableResourceIds.honor_wallet_bill_icon_red_packet));
        // Code 124 is the catch-all for expenses that fit no more specific category above.
        expenseHashMap.put(124, new BillCategory(StringResources2.honor_wallet_bill_type_other_expenses, DrawableResourceIds.honor_wallet_bill_icon_other_expenses));
        expenseCategories = expenseHashMap;

        // The income codes sit in the 200 range, so they cannot collide with the expense codes in
        // the 100 range.
        OrderedHashMap incomeHashMap = new OrderedHashMap();
        incomeHashMap.put(201, new BillCategory(StringResources2.honor_wallet_bill_type_salary, DrawableResourceIds.honor_wallet_bill_icon_salary));
        incomeHashMap.put(202, new BillCategory(StringResources2.honor_wallet_bill_type_investment_income, DrawableResourceIds.honor_wallet_bill_icon_investment_income));
        incomeHashMap.put(203, new BillCategory(StringResources2.honor_wallet_bill_type_transfer_in, DrawableResourceIds.honor_wallet_bill_icon_transfer_in));
        incomeHashMap.put(204, new BillCategory(StringResources2.honor_wallet_bill_type_red_packet_income, DrawableResourceIds.honor_wallet_bill_icon_red_packet_income));
        incomeHashMap.put(205, new BillCategory(StringResources2.honor_wallet_bill_type_refund, DrawableResourceIds.honor_wallet_bill_icon_refund));
        // Code 207 reuses the same label and icon as expense code 121. It is put before 206, so
        // anything that walks this map in insertion order sees it ahead of the catch-all income
        // entry.
        incomeHashMap.put(207, new BillCategory(StringResources2.honor_wallet_bill_type_credit_repayment, DrawableResourceIds.honor_wallet_bill_icon_credit_repayment));
        incomeHashMap.put(206, new BillCategory(StringResources2.honor_wallet_bill_type_other_income, DrawableResourceIds.honor_wallet_bill_icon_other_income));
        incomeCategories = incomeHashMap;
    }
}
