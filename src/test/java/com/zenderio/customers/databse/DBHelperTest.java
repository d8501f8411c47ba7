/*
 * Runs DBHelper's search-history store through one sequence against the Robolectric application:
 * two titles are inserted and listed in insert order, the first is retitled by its id, the second
 * is deleted by id, and clearing the table empties the list.
 */
package com.zenderio.customers.databse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.zenderio.customers.bean.SearchModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @Test
    public void searchHistoryIsInsertedListedUpdatedAndDeleted() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.insertSearchData("pizza");
        db.insertSearchData("sushi");
        List<SearchModel> list = db.getSearchItemList();
        assertEquals(2, list.size());
        assertEquals("pizza", list.get(0).getTitle());

        db.updateSearchTitle("burger", list.get(0).getId());
        assertEquals("burger", db.getSearchItemList().get(0).getTitle());

        assertEquals(Integer.valueOf(1), db.deleteSearchDataItem(list.get(1).getId()));
        // Deleting the same id a second time finds no row, so the call returns 0 and the remaining
        // count stays at one.
        assertEquals(Integer.valueOf(0), db.deleteSearchDataItem(list.get(1).getId()));
        assertEquals(1, db.getSearchItemList().size());

        db.deleteSearchTable();
        assertTrue(db.getSearchItemList().isEmpty());
    }
}
