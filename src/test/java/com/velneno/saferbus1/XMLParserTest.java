/*
 * Feeds the carrier XML file that the local service serves to XMLParser.parseCarrier along with a
 * search term. The tests check the order and fields of the carrier list and how the measure list
 * is paired, and that an error string given in place of XML adds nothing. Each test builds its own
 * parser, so the lists never carry over between tests.
 */
package com.velneno.saferbus1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules XMLParser applies to the service's XML (the stand-in service's data). */
@RunWith(RobolectricTestRunner.class)
public class XMLParserTest {

	private static XMLParser parse(String term) throws Exception {
		XMLParser parser = new XMLParser();
		// The path is relative to the working directory, so the tests must run from the project
		// root.
		parser.parseCarrier(new String(Files.readAllBytes(Paths.get("stubs/carriers.xml")), "UTF-8"), term);
		return parser;
	}

	@Test
	public void carriersAreSortedByNameAndADbaMatchStandsForTheLegalName() throws Exception {
		// The whole file is parsed, so all five carriers come back whatever the term, in
		// legal-name order; the last one is then checked by its DOT number.
		List<Carrier> carriers = parse("shuttle").getCarrierList();
		String[] names = { "Blue Ridge Coach Lines", "Coastal Coach Tours", "Harbor Charter Co", "Mountain Express Bus", "Sunrise Shuttle" };
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], carriers.get(i).getLegalName());
		}
		assertEquals("100003", carriers.get(4).getDotNumber());
	}

	@Test
	public void basicListJoinsEachMeasuresIdAndFlag() throws Exception {
		List<Carrier> carriers = parse("coach").getCarrierList();
		assertEquals("1Y:4N", carriers.get(0).getBasicIdList());
		assertEquals(2, carriers.get(0).getNumerOfMeasure());
		// A carrier without measures gets an empty list string, not null.
		assertEquals("", carriers.get(2).getBasicIdList());
	}

	@Test
	public void measuresArePairedWithTheirValuesByIndex() throws Exception {
		List<CarrierMeasure> measures = parse("bus").getMeasureList();
		// Only the last two entries are checked: each one's id, description and percentile must be
		// matched to it by position.
		CarrierMeasure last = measures.get(measures.size() - 1);
		CarrierMeasure beforeLast = measures.get(measures.size() - 2);
		assertEquals("100005", last.getDotNumber());
		assertEquals("1", last.getBasicID());
		assertEquals("Unsafe Driving", last.getBasicDesc());
		assertEquals("5.1%", last.getPercentitle());
		assertEquals("3", beforeLast.getBasicID());
		assertEquals("30%", beforeLast.getPercentitle());
	}

	@Test
	public void anErrorResponseAddsNothing() {
		XMLParser parser = new XMLParser();
		parser.parseCarrier("Errorjava.net.ConnectException: Connection refused", "coach");
		assertTrue(parser.getCarrierList().isEmpty());
		assertTrue(parser.getMeasureList().isEmpty());
	}
}
