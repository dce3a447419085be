/*
 * Mutable holder of three strings, with no parsing or checks.
 */
package app.model;

/**
 * One withdraw history row, filled in WithdrawHistoryFragment.
 */
public class WithdrawItem {
    public String amount;
    public String status;
    public String type;
}
