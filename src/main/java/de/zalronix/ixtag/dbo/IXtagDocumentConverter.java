package de.zalronix.ixtag.dbo;

import de.zalronix.ixtagapi.domain.IXTDocumentDTO;

import org.dozer.DozerBeanMapperSingletonWrapper;
import org.dozer.DozerConverter;

/**
 * 
 * IXtagDocumentConverter Converts document format
 * 
 * 
 * 
 * @see <a
 *      href="http://dozer.sourceforge.net/documentation/converterexample.html">
 *      http://dozer.sourceforge.net/documentation/converterexample.html</a>
 * 
 */
public class IXtagDocumentConverter extends DozerConverter<IXTDocumentDTO, IXTDocumentDBO> {

    public IXtagDocumentConverter() {
        // The two classes registered here tell Dozer which pair this converter handles in each
        // direction.
        super(IXTDocumentDTO.class, IXTDocumentDBO.class);
    }

    /**
     * @param source
     *            the source
     * @param destination
     *            the destination
     * @return the converted document
     */
    @Override
    public IXTDocumentDBO convertTo(IXTDocumentDTO source, IXTDocumentDBO destination) {
        // The given destination is ignored, and the result is a fresh instance mapped by the
        // global Dozer singleton.
        return DozerBeanMapperSingletonWrapper.getInstance().map(source, IXTDocumentDBO.class);
    }

    /**
     * @param source
     *            the source
     * @param destination
     *            the destination
     * @return the converted document
     */
    @Override
    public IXTDocumentDTO convertFrom(IXTDocumentDBO source, IXTDocumentDTO destination) {
        // As in convertTo, the destination is ignored and a new DTO is mapped from the source.
        return DozerBeanMapperSingletonWrapper.getInstance().map(source, IXTDocumentDTO.class);
    }
}
