package de.zalronix.ixtag.dbo;

import java.io.Serializable;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.hibernate.validator.constraints.NotEmpty;

/**
 * 
 * IXTDocumentCollectionDBO
 * Encapsulates a external document reference and a collection of tag matches.
 * 
 * 
 */
@Entity
@Table(name = "cxixt_tagdoc")
@NamedQueries( {
    // The left join keeps collections that have no tag matches. The distinct removes the duplicate
    // rows the join produces for collections with several matches.
    @NamedQuery(name = "IXTDocumentCollectionDBO.loadAllWithoutDocuments", query = "Select distinct o from IXTDocumentCollectionDBO o left join o.tagMatches"),
    @NamedQuery(name = "IXTDocumentCollectionDBO.loadAllWithoutDocumentsByIdentifier", query = "Select distinct o from IXTDocumentCollectionDBO o left join o.tagMatches as t where o.identifier= :identifier ") })
public class IXTDocumentCollectionDBO implements Serializable {

    private static final long serialVersionUID = 7291869882576694529L;

    // Mapping annotations sit on the getters because @Id is on getId, so annotations placed on
    // these fields would not be read.
    private IXTDocumentDBO document;
    private String documentTitle;
    private String identifier;
    private List<CategoryTagMatchDBO> tagMatches;
    private Long id; 

    // This may be null in the database, and getTest maps null to false.
    private Boolean test;
    
    // Defaults to 0 for collections created without setting it.
    private Integer typeofmatch = 0;
    
    public IXTDocumentCollectionDBO(){}
    
    // A collection built this way has no document attached, so getDocument returns null until
    // setDocument is called.
    public IXTDocumentCollectionDBO(Long id, String documentTitle, String identifier, List<CategoryTagMatchDBO> tagMatches, Boolean test){
        this.id = id;
        this.tagMatches = tagMatches;
        this.documentTitle = documentTitle;
        this.identifier = identifier;
        this.test = test;
    }
    
    public IXTDocumentCollectionDBO(Long id, IXTDocumentDBO document, String documentTitle, String identifier, List<CategoryTagMatchDBO> tagMatches, Boolean test) {
        this.id = id; 
        this.document = document;
        this.tagMatches = tagMatches;
        this.documentTitle = documentTitle;
        this.identifier = identifier;
        this.test = test;
    }

    /**
     * The document of this collection
     * 
     * @return the document
     */
    @OneToOne(cascade = CascadeType.ALL, fetch = FetchType.LAZY) @LazyToOne(LazyToOneOption.PROXY)
    public IXTDocumentDBO getDocument() {
        // The document is loaded lazily through a proxy when first accessed, and cascade ALL saves
        // and deletes it together with the collection.
        return document;
    }

    /**
     * Sets the document.
     * 
     * @param document
     *            the document to set
     */
    public void setDocument(IXTDocumentDBO document) {
        this.document = document;
    }

    /**
     * Returns the tag matches of the collection.
     * 
     * @return the tagMatches
     */
    @OneToMany(cascade = CascadeType.ALL)@JoinColumn(name="doc_id")
    public List<CategoryTagMatchDBO> getTagMatches() {
        // The matches are joined through the doc_id column in their own table, and cascade ALL
        // persists and removes them together with the collection.
        return tagMatches;
    }

    /**                          
     * Sets the tag matches.
     * 
     * @param tagMatches
     *            the tagMatches to set
     */
    public void setTagMatches(List<CategoryTagMatchDBO> tagMatches) {
        this.tagMatches = tagMatches;
    }

    /**
     * Returns the ID of the collection.
     * 
     * @return the ID
     */
    @Id 
    @GeneratedValue(strategy=GenerationType.AUTO)
    public Long getId() {
        return id;
    }

    /**
     * Sets the ID.
     * 
     * @param id
     *            the id to set
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the title (attribute) of the document.
     * 
     * @return the title
     */
    public String getDocumentTitle() {
        return documentTitle;
    }

    /**
     * Sets the title of the document.
     * 
     * @param documentTitle
     *            the documentTitle to set
     */
    public void setDocumentTitle(String documentTitle) {
        this.documentTitle = documentTitle;
    }

    // Validation rejects a null or empty identifier.
    @NotEmpty
    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public Boolean getTest() {
        // Hibernate reads through this getter, so a null column value is reported as false and can
        // be written back as false.
        if(test == null)
            test = false;
        return test;
    }

    public void setTest(Boolean test) {
        this.test = test;
    }

    public Integer getTypeofmatch() {
        return typeofmatch;
    }

    public void setTypeofmatch(Integer typeofmatch) {
        this.typeofmatch = typeofmatch;
    }
}
