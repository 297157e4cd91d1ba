/*
 * Wraps one CDocument as a JPA entity in table cxixt_document, with the id generated on persist
 * and the document mapped as a large object. @XmlType also makes the class bindable by JAXB.
 */
package de.zalronix.ixtag.dbo;

import de.zalronix.contex.interfaces.document.CDocument;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * IXTDocumentDBO
 * Encapsulates a document from a training set. 
 * 
 * 
 */
@Entity
@Table(name = "cxixt_document")
@XmlType
public class IXTDocumentDBO implements Serializable {

    private static final long serialVersionUID = 2794995937418848482L;

    /**
     * id is a primitive long, so an entity that has not been saved reports 0 rather than null.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private long id;

    @Lob @Basic
    private CDocument document;

    public IXTDocumentDBO() {}

    /**
     * Sets only the document; id is assigned when the entity is persisted.
     */
    public IXTDocumentDBO(CDocument doc) {
        document = doc;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public CDocument getDocument() {
        return document;
    }

    public void setDocument(CDocument document) {
        this.document = document;
    }
}
