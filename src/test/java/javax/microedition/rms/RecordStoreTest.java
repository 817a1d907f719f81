package javax.microedition.rms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;
import javax.microedition.J2meRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(J2meRunner.class)
public class RecordStoreTest
{
	@Test
	public void recordsAreNumberedFromOneAndKeptAcrossOpens() throws Exception
	{
		RecordStore.context = RuntimeEnvironment.getApplication();
		try
		{
			RecordStore.openRecordStore("s", false);
			fail();
		}
		catch (RecordStoreNotFoundException expected)
		{
		}
		RecordStore store = RecordStore.openRecordStore("s", true);
		assertEquals(1, store.addRecord("xabc".getBytes(), 1, 3));
		assertEquals(2, store.addRecord(new byte[] {9}, 0, 1));
		store.setRecord(1, "de".getBytes(), 0, 2);
		store = RecordStore.openRecordStore("s", false);
		assertEquals(2, store.getNumRecords());
		assertArrayEquals("de".getBytes(), store.getRecord(1));
		try
		{
			store.getRecord(0);
			fail();
		}
		catch (IOException expected)
		{
		}
		RecordStore.deleteRecordStore("s");
		try
		{
			RecordStore.deleteRecordStore("s");
			fail();
		}
		catch (RecordStoreNotFoundException expected)
		{
		}
	}
}
