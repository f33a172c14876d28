/*
 * Maps a document reference to XML: a required document number, plus an optional date, type code,
 * type text, inline descriptions, an attached file, a validity period and a related party, written
 * in the @Order sequence. The strict=false setting on @Root lets the reader skip elements and
 * attributes it has no field for, instead of failing.
 */
package garveren.common.lib.edocument.models;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements={"belgeNo", "belgeTarihi", "belgeTuruKodu", "belgeTuru", "dokumanAciklamasi", "ekliDosya", "gecerlilikDonemi", "ilgiliTarafBilgileri"})
@Root(strict = false)
public class DocumentInfo {
	
	// This element is mandatory under Simple XML defaults: input that lacks belgeNo fails to read,
	// and writing with a null number fails, which also breaks any parent that lists this type.
	@Element(name = "belgeNo")
	private String documentNo;
	
	// The date is an unparsed string, stored and written exactly as given.
	@Element(name = "belgeTarihi", required = false)
	private String issueDate;

	@Element(name = "belgeTuruKodu", required = false)
	private String documentTypeCode;
	
	@Element(name = "belgeTuru", required = false)
	private String documentType;

	// Each description becomes its own dokumanAciklamasi element; a null list writes none, and an
	// absent list reads back as null.
	@ElementList(entry = "dokumanAciklamasi", inline = true, required = false)
	private List<String> documentDescription;

	@Element(name = "ekliDosya", required = false)
	private AttachedFile attachedFile;

	@Element(name = "gecerlilikDonemi", required = false)
	private Period validityPeriod;

	@Element(name = "ilgiliTarafBilgileri", required = false)
	private Party partyInfo;

	public String getDocumentNo() {
		return documentNo;
	}

	public void setDocumentNo(String documentNo) {
		this.documentNo = documentNo;
	}

	public String getIssueDate() {
		return issueDate;
	}

	public void setIssueDate(String issueDate) {
		this.issueDate = issueDate;
	}

	public String getDocumentTypeCode() {
		return documentTypeCode;
	}

	public void setDocumentTypeCode(String documentTypeCode) {
		this.documentTypeCode = documentTypeCode;
	}

	public String getDocumentType() {
		return documentType;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}

	public List<String> getDocumentDescription() {
		return documentDescription;
	}

	public void setDocumentDescription(List<String> documentDescription) {
		this.documentDescription = documentDescription;
	}

	public AttachedFile getAttachedFile() {
		return attachedFile;
	}

	public void setAttachedFile(AttachedFile attachedFile) {
		this.attachedFile = attachedFile;
	}

	public Period getValidityPeriod() {
		return validityPeriod;
	}

	public void setValidityPeriod(Period validityPeriod) {
		this.validityPeriod = validityPeriod;
	}

	public Party getPartyInfo() {
		return partyInfo;
	}

	public void setPartyInfo(Party partyInfo) {
		this.partyInfo = partyInfo;
	}
}
