/*
 * Feeds small location XML through the JDK SAX parser into AreaXmlHandler and checks the tree it
 * builds. Each CountryRegion, State, City and Region element is read from its Name and Code
 * attributes. Each level nests under its parent in that order.
 */
package app.locationlist

import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import javax.xml.parsers.SAXParserFactory

/** The region screens' place list: countries > states > cities > regions, with names and codes. */
class AreaXmlHandlerTest {
    @Test
    fun readsEachLevelUnderItsParent() {
        val xml = """<Location>
            <CountryRegion Name="A" Code="1"><State Name="S1" Code="11"><City Name="C1" Code="111"><Region Name="R1" Code="1111"/></City>
              <City Name="C2" Code="112"/></State><State Name="S2" Code="12"/></CountryRegion>
            <CountryRegion Name="B" Code="2"/></Location>"""
        val handler = AreaXmlHandler()
        SAXParserFactory.newInstance().newSAXParser().parse(xml.byteInputStream(), handler)
        // getDataList gives the countries in document order.
        assertEquals(listOf("A" to "1", "B" to "2"), handler.getDataList().map { it.name to it.code })
        // A country's states sit in cityList, a state's cities in districtList, and a city's
        // regions in its own districtList.
        val states = handler.countries[0].cityList!!
        assertEquals(listOf("S1", "S2"), states.map { it.name })
        assertEquals(listOf("C1" to "111", "C2" to "112"), states[0].districtList!!.map { it.name to it.code })
        assertEquals(listOf("R1"), states[0].districtList!![0].districtList!!.map { it.name })
        // Country B has no State children, so its cityList is an empty list, not null.
        assertEquals(emptyList<CityModel>(), handler.provinceList[1].cityList)
    }

    @Test
    fun aStateWithItsCitiesSerializes() {
        val xml = """<Location><CountryRegion Name="A" Code="1"><State Name="S1" Code="11"><City Name="C1" Code="111"/></State></CountryRegion></Location>"""
        val handler = AreaXmlHandler()
        SAXParserFactory.newInstance().newSAXParser().parse(xml.byteInputStream(), handler)
        // The test passes if writeObject throws nothing, so the state and the city under it must
        // be serializable.
        ObjectOutputStream(ByteArrayOutputStream()).writeObject(handler.countries[0].cityList!![0])
    }
}
