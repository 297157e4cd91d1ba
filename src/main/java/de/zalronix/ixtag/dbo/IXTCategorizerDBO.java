/*
 * JPA entity for table cxixt_categorizer: one row per stored categorizer, with the training
 * identifier it belongs to and the categorizer itself written into a large-object column in
 * serialized form.
 */
package de.zalronix.ixtag.dbo;

import de.zalronix.ixtagapi.IXTCategorizer;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/**
 * 
 * IXTCategorizerDBO
 * Encapsulates a trained categorizer, stored serialized under the identifier of its training.
 * 
 */
@Entity
@Table(name = "cxixt_categorizer")
public class IXTCategorizerDBO implements Serializable {

    private static final long serialVersionUID = -1216530263345096407L;

    /**
     * Assigned by the persistence provider when the row is first persisted; AUTO leaves the choice
     * of generator to the provider.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    private String identifier;

    /**
     * Serialized into the large-object column, so every class reachable from the categorizer,
     * including its features, must stay Serializable and compatible with rows already stored.
     */
    @Lob
    private IXTCategorizer categorizer;

    /**
     * JPA needs this no-argument constructor to build entities when loading.
     */
    public IXTCategorizerDBO() {}

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public IXTCategorizer getCategorizer() {
        return categorizer;
    }

    public void setCategorizer(IXTCategorizer categorizer) {
        this.categorizer = categorizer;
    }
}
