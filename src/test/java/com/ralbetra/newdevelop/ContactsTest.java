/*
 * Walks through contacts. It goes from the departments on the home to a department's employees and
 * then to an employee's detail, checking calls to the mobile and landline numbers. It also covers
 * the search screen and its recent list. employeesOf and detailOf find rows by department or
 * employee code in the adapters' beans, so they do not depend on list order.
 */
package com.ralbetra.newdevelop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.newdevelop.bean.DevContactsBranchBean;
import com.ralbetra.newdevelop.bean.DevEmployeeBean;
import com.ralbetra.newdevelop.view.contacts.ContactsSearchActivity;
import com.ralbetra.newdevelop.view.contacts.EmployeeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Contacts: departments, their employees, an employee's detail with the call, and the search with
 * its recent list.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @Test
    public void anEmployeeOfADepartmentIsCalledFromTheDetail() {
        Activity employees = employeesOf("D04");
        assertEquals("法务部", ClockInTest.text(employees, R.id.branch_name));
        Activity detail = detailOf(employees, "E006");
        assertTrue(detail instanceof EmployeeDetailActivity);
        assertEquals("sunba@example.com", ClockInTest.text(detail, R.id.tv_emial_name));

        // Runs the loop for 1.5 s before tapping the phone row, so the detail has finished
        // loading.
        TestHost.runFor(1500);
        detail.findViewById(R.id.rl_phone).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        // A call must be confirmed in a dialog, and its yes button starts the dial.
        call.findViewById(R.id.yes).performClick();
        // Reads the started intent from the application: an ACTION_DIAL with a tel: URI whose
        // number comes from the detail.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000006", dial.getDataString());
    }

    /** The contacts' list of a department, opened from the newdevelop home. */
    private static Activity employeesOf(String deptCode) {
        Activity contacts = NewDev.tap(NewDev.home("10001"), R.id.rl_contacts);
        RecyclerView departments = (RecyclerView) contacts.findViewById(R.id.recycleview);
        // The department row is found by deptCode among the adapter's DevContactsBranchBean items.
        return NewDev.tap(contacts, NewDev.row(departments,
                NewDev.<DevContactsBranchBean>indexOf(departments, d -> deptCode.equals(d.deptCode))));
    }

    private static Activity detailOf(Activity employees, String employeeCode) {
        RecyclerView staff = (RecyclerView) employees.findViewById(R.id.recycleview);
        return NewDev.tap(employees, NewDev.row(staff, NewDev.<DevEmployeeBean>indexOf(staff, e -> employeeCode.equals(e.employeeCode))));
    }

    @Test
    public void theLandlineOfTheDetailIsTheNumberDialled() {
        Activity detail = detailOf(employeesOf("D01"), "E001");

        TestHost.runFor(1500);
        detail.findViewById(R.id.rl_locate_phone).performClick();
        // Uses the same confirmation as the mobile number. Only the tapped row and the expected
        // number differ.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals("tel:021-60000001", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void aSearchedEmployeeOpensAndIsListedAmongTheRecent() {
        Activity contacts = NewDev.tap(NewDev.home("10001"), R.id.rl_contacts);
        Activity search = NewDev.tap(contacts, R.id.rl_search);
        assertTrue(search instanceof ContactsSearchActivity);
        ((EditText) search.findViewById(R.id.edit_text)).setText("赵");
        RecyclerView found = (RecyclerView) search.findViewById(R.id.recycleview);
        // Opening a search result is what puts that person into the recent list checked below.
        assertTrue(NewDev.tap(search, NewDev.row(found, 0)) instanceof EmployeeDetailActivity);

        ((EditText) search.findViewById(R.id.edit_text)).setText("");
        // With the field cleared again the recent list is shown, and the person just opened must
        // be its first row.
        RecyclerView recent = (RecyclerView) search.findViewById(R.id.rv_search_history);
        TextView name = (TextView) NewDev.row(recent, 0).findViewById(R.id.tv_name);
        assertEquals("赵六", name.getText().toString());
    }

    @Test
    public void anAnswerArrivingAfterTheFieldIsClearedIsNotShown() {
        Activity search = NewDev.tap(NewDev.tap(NewDev.home("10001"), R.id.rl_contacts), R.id.rl_search);
        ((EditText) search.findViewById(R.id.edit_text)).setText("无此人");
        ((EditText) search.findViewById(R.id.edit_text)).setText("");
        TestHost.runFor(1500);
        // The query for a name with no match is replaced by an empty field before the answer
        // arrives. After 1.5 s no_search must still be INVISIBLE, so the late answer is not shown.
        assertEquals(View.INVISIBLE, search.findViewById(R.id.no_search).getVisibility());
    }
}
