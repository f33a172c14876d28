/*
 * Describes one shipment stage (gonderiFazlari) for Simple XML, written in the @Order sequence. It
 * holds an identifier, transport mode, vehicle and route codes, detail texts, the realization
 * period, vehicle details and a driver list. All elements are optional. It has no @Root, so the
 * enclosing ShipmentInfo field supplies the element name.
 */
package garveren.common.lib.edocument.models;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;

@Order(elements = { "id", "tasimaModu", "tasimaAracKodu", "tasimaGuzergahKodu",
		"detayBilgiler", "gerceklesmeZamani", "vasitaDetayBilgileri",
		"soforBilgileri" })
public class ShipmentStage {

	@Element(name = "id", required = false)
	private IdData id;

	@Element(name = "tasimaModu", required = false)
	private String transportType;

	@Element(name = "tasimaAracKodu", required = false)
	private String transportVehicleCode;

	@Element(name = "tasimaGuzergahKodu", required = false)
	private String transportRouteCode;

	// Each string becomes its own detayBilgiler element with no wrapper; a null list writes none.
	@ElementList(entry = "detayBilgiler", inline = true, required = false)
	private List<String> details;

	// The realization time is a Period object rather than a string, unlike the string dates and
	// times in ProducerReceipt.
	@Element(name = "gerceklesmeZamani", required = false)
	private Period realizationTime;

	@Element(name = "vasitaDetayBilgileri", required = false)
	private TransportInfo transportInfo;

	// Inline list of PersonalInfo: each driver is written as a separate soforBilgileri element,
	// repeated once per entry, and a null list writes no driver elements.
	@ElementList(inline = true, entry = "soforBilgileri", required = false)
	private List<PersonalInfo> driverInfo;

	public ShipmentStage() {
	}

	public IdData getId() {
		return id;
	}

	public void setId(IdData id) {
		this.id = id;
	}

	public String getTransportType() {
		return transportType;
	}

	public void setTransportType(String transportType) {
		this.transportType = transportType;
	}

	public String getTransportVehicleCode() {
		return transportVehicleCode;
	}

	public void setTransportVehicleCode(String transportVehicleCode) {
		this.transportVehicleCode = transportVehicleCode;
	}

	public String getTransportRouteCode() {
		return transportRouteCode;
	}

	public void setTransportRouteCode(String transportRouteCode) {
		this.transportRouteCode = transportRouteCode;
	}

	public List<String> getDetails() {
		return details;
	}

	public void setDetails(List<String> details) {
		this.details = details;
	}

	public Period getRealizationTime() {
		return realizationTime;
	}

	public void setRealizationTime(Period realizationTime) {
		this.realizationTime = realizationTime;
	}

	public TransportInfo getTransportInfo() {
		return transportInfo;
	}

	public void setTransportInfo(TransportInfo transportInfo) {
		this.transportInfo = transportInfo;
	}

	public List<PersonalInfo> getDriverInfo() {
		return driverInfo;
	}

	public void setDriverInfo(List<PersonalInfo> driverInfo) {
		this.driverInfo = driverInfo;
	}
}
