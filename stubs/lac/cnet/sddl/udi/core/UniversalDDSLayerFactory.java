/*
 * Stand-in for the middleware's DDS layer factory (no CoreDX here): every vendor is served by the
 * in-process domain of DDSLayer.
 */
package lac.cnet.sddl.udi.core;

/**
 * Hands out DDS participants.
 */
public class UniversalDDSLayerFactory
{
    public enum SupportedDDSVendors
    {
        CoreDX
    }

    /**
     * @param vendor NOT NULL; DDS implementation asked for
     * @return a new participant, which joins a domain by createParticipant
     */
    public static DDSLayer getInstance(SupportedDDSVendors vendor)
    {
        return new DDSLayer();
    }
}
