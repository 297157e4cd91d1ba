/*
 * Persists one TagMatch with the category it belongs to as a JPA entity in table cxixt_cattagmat.
 * The id is generated by the provider on persist, and the match is mapped as a large object rather
 * than spread over columns.
 */
package de.zalronix.ixtag.dbo;

import de.zalronix.contex.interfaces.extag.TagMatch;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/**
 * 
 * CategoryTagMatchDBO
 * Encapsulates a tag match from a training set. 
 * 
 * 
 */
@Entity
@Table(name="cxixt_cattagmat")
public class CategoryTagMatchDBO implements Serializable {

    private static final long serialVersionUID = 3101712517239311200L;

    @Id
    @GeneratedValue(strategy=GenerationType.AUTO)
    private Long id;

    private String category;

    @Lob
    private TagMatch tagMatch;

    /**
     * JPA needs the no-argument constructor to create loaded rows. The two-argument one leaves id
     * null until the entity is persisted.
     */
    public CategoryTagMatchDBO() {}

    public  CategoryTagMatchDBO(String category, TagMatch tagMatch) {
        this.category = category;
        this.tagMatch = tagMatch;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public TagMatch getTagMatch() {
        return tagMatch;
    }

    public void setTagMatch(TagMatch tagMatch) {
        this.tagMatch = tagMatch;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
