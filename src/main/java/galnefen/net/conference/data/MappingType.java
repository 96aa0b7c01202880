/*
 * Four address-mapping modes; DefaultType is declared first, so its ordinal is 0.
 */
package galnefen.net.conference.data;

public enum MappingType {
    DefaultType,
    DomainMapping,
    HttpDNS,
    GateWayRC,
}
