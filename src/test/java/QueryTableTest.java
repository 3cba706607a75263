/*
 * Queries the Course table through the search field: all rows, a like match, an exact match on a
 * text column and on a numeric one, and the Clear button.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class QueryTableTest {
    DBAny app = DBAnyTestHelper.begin();

    public QueryTableTest() throws Exception {
    }

    @Test
    public void a_queryShowsAllRowsThenTheMatchingOnes() {
        DBAnyTestHelper.connect();
        DBAnyTestHelper.query(0, "");
        assertEquals(4, app.jTModel.getRowCount());
        assertEquals("CourseID", app.jTModel.getColumnName(1));

        // With like on, MATH matches two of the four rows.
        DBAnyTestHelper.query(0, "MATH");
        assertEquals(2, app.jTModel.getRowCount());
    }

    @Test
    public void b_exactMatchWithoutLike() {
        app.cbxUseLike.setSelected(false);
        // Index 1 of the column drop-down is searched exactly; Calculus matches one course,
        // MATH201.
        DBAny.comboBox1.setSelectedIndex(1);
        DBAnyTestHelper.query(0, "Calculus");
        assertEquals(1, app.jTModel.getRowCount());
        assertEquals("MATH201", app.jTModel.getValueAt(0, 1));

        DBAny.comboBox1.setSelectedIndex(2);
        DBAnyTestHelper.query(0, "3");
        // The numeric Hours value goes in unquoted; the pattern allows padding before the equals
        // sign.
        assertTrue(app.queryTextArea.getText(), app.queryTextArea.getText().matches(".* Where Hours *= 3 Order by .*"));
        assertEquals(2, app.jTModel.getRowCount());
    }

    @Test
    public void c_clearEmptiesTheSearchField() {
        DBAnyTestHelper.type(app.textFieldSearch, "MATH");
        DBAnyTestHelper.button("Clear").doClick(0);
        assertEquals("", app.textFieldSearch.getText());
    }
}
