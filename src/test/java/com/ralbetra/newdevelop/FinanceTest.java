/*
 * Covers the funds search and the receipts search. pickDictionary opens a dictionary picker, taps
 * the item with the given code and hands the choice back to the form. The date range is given by
 * delivering the calendar picker's result directly. Each query opens a result screen, and the test
 * waits for its list to reach an expected count.
 */
package com.ralbetra.newdevelop;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralbetra.longyan.TestHost;
import com.ralbetra.newdevelop.bean.DictBean;
import com.ralbetra.newdevelop.bean.ReceiptDetailBean;
import com.ralbetra.newdevelop.view.funds.DictActivity;
import com.ralbetra.newdevelop.view.funds.FundDetailActivity;
import com.ralbetra.newdevelop.view.receipt.ReceiptDetailActivity;
import com.ralbetra.newdevelop.view.receipt.ReceiptListActivity;
import com.ralbetra.publictools.publicview.CommonCalenderPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Funds: the receiving company from the dictionary, the date range, the arrivals found. Receipts:
 * the search, the sorted list and a receipt's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceTest {

    /** Picks the dictionary item with the code on the picker the tap opens. */
    static void pickDictionary(Activity form, int id, String code) {
        Activity dictionary = NewDev.tap(form, id);
        assertTrue(dictionary instanceof DictActivity);
        RecyclerView items = (RecyclerView) dictionary.findViewById(R.id.recycle);
        // The item is found by its code, so the pick does not depend on the dictionary's order.
        NewDev.row(items, NewDev.<DictBean>indexOf(items, d -> code.equals(d.getItemCode()))).performClick();
        ApprovalTest.returnResult(form, dictionary);
    }

    @Test
    public void theArrivalsOfTheLastMonthForTheCompanyAreListed() {
        Activity funds = NewDev.tap(NewDev.home("10001"), R.id.rl_funds);
        pickDictionary(funds, R.id.funds_find_et_receiving, "C01");
        Activity picker = NewDev.tap(funds, R.id.funds_find_et_date);
        assertTrue(picker instanceof CommonCalenderPickerActivity);
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -30);
        // The picker is never used. Its result is delivered directly with result code 2, and
        // firstDay and lastDay as Date extras covering the last 30 days up to now.
        shadowOf(funds).receiveResult(picker.getIntent(), 2,
                new Intent().putExtra("firstDay", from.getTime()).putExtra("lastDay", new Date()));

        Activity found = NewDev.tap(funds, R.id.funds_find_tv_query);
        assertTrue(found instanceof FundDetailActivity);
        RecyclerView arrivals = (RecyclerView) found.findViewById(R.id.recycleview);
        TestHost.waitFor("the arrivals", NewDev.WAIT, () -> arrivals.getAdapter().getItemCount() == 1);
        // One arrival is expected for company C01 in that range, and its amount is shown grouped
        // with two decimals.
        assertEquals("500,000.00", DetailsTest.text(NewDev.row(arrivals, 0), R.id.item_fund_detail_amount));
    }

    @Test
    public void receiptsOfAKindAreListedSortedAndOpen() {
        Activity search = NewDev.tap(NewDev.home("10001"), R.id.rl_receipt);
        search.findViewById(R.id.receipt_find_tv_funds).performClick();
        // The kind chooser is a PopupWindow, so the test waits until the application has one
        // before reading it.
        TestHost.waitFor("the kinds", NewDev.WAIT, () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow kinds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView wheel = (ListView) kinds.getContentView().findViewById(R.id.wheel);
        // Clicks whichever item the wheel has selected, then confirms. The text checked next is
        // the kind expected at that position.
        wheel.performItemClick(null, wheel.getSelectedItemPosition(), 0);
        kinds.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals("咨询费", ClockInTest.text(search, R.id.receipt_find_tv_funds));

        Activity list = NewDev.tap(search, R.id.receipt_find_tv_query);
        assertTrue(list instanceof ReceiptListActivity);
        RecyclerView receipts = (RecyclerView) list.findViewById(R.id.recycleview);
        TestHost.waitFor("the receipts", NewDev.WAIT, () -> receipts.getAdapter().getItemCount() == 2);
        // Before sorting, the first of the two receipts carries this date.
        assertEquals("2026-10-08", DetailsTest.text(NewDev.row(receipts, 0), R.id.item_receipt_detail_date));

        list.findViewById(R.id.receipt_list_tv_sort).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_sort_amount_asc).performClick();
        // Waits on the adapter's items rather than the views until the ascending amount sort puts
        // the expected partner first. Only then is row 0 opened.
        TestHost.waitFor("the sorted receipts", NewDev.WAIT,
                () -> "嘉定置业".equals(((ReceiptDetailBean.DataBean) ((com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter<?>)
                        receipts.getAdapter()).getItems().get(0)).getPartnerName()));
        Activity receipt = NewDev.tap(list, NewDev.row(receipts, 0));
        assertTrue(receipt instanceof ReceiptDetailActivity);
        assertEquals("预收", ClockInTest.text(receipt, R.id.receipt_detail_tv_type));
    }

    @Test
    public void anEmptiedAmountBoxNoLongerFilters() {
        Activity search = NewDev.tap(NewDev.home("10001"), R.id.rl_receipt);
        EditText min = (EditText) search.findViewById(R.id.receipt_find_et_min);
        // The wait's label reads 25 as 250,000, a factor of ten thousand, and one receipt is
        // expected at or above it.
        min.setText("25");
        RecyclerView bounded = (RecyclerView) NewDev.tap(search, R.id.receipt_find_tv_query).findViewById(R.id.recycleview);
        TestHost.waitFor("the receipts from 250,000", NewDev.WAIT, () -> bounded.getAdapter().getItemCount() == 1);
        min.setText("");
        // The query runs again from the same search screen after the box is cleared. All three
        // receipts must come back, so the old bound is not kept.
        RecyclerView all = (RecyclerView) NewDev.tap(search, R.id.receipt_find_tv_query).findViewById(R.id.recycleview);
        TestHost.waitFor("all receipts", NewDev.WAIT, () -> all.getAdapter().getItemCount() == 3);
    }
}
