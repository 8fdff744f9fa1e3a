/*
 * Gives JAXB one factory method for each of thirteen classes, which the XmlRegistry annotation
 * marks so that a JAXBContext built on this package can find them. Each method returns a new
 * instance made with the no-argument constructor. Callers then fill it through setters and the
 * lists that the getters create.
 */
package com.teamcenter.schemas.core._2010_04.session;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    /**
     * JAXB needs a public no-argument constructor to create the factory itself.
     */
    public ObjectFactory() {
    }

    public GetPreferences2Input createGetPreferences2Input() {
        return new GetPreferences2Input();
    }

    public MultiPreferenceResponse2 createMultiPreferenceResponse2() {
        return new MultiPreferenceResponse2();
    }

    public ReturnedPreferences2 createReturnedPreferences2() {
        return new ReturnedPreferences2();
    }

    public GetShortcutsInput createGetShortcutsInput() {
        return new GetShortcutsInput();
    }

    /**
     * LHNShortcutInputs and LHNSectionComponentDetails are created here too, as the element types
     * of GetShortcutsInput and of the section component lists.
     */
    public LHNShortcutInputs createLHNShortcutInputs() {
        return new LHNShortcutInputs();
    }

    public GetShortcutsResponse createGetShortcutsResponse() {
        return new GetShortcutsResponse();
    }

    public LHNSectionComponentsMap createLHNSectionComponentsMap() {
        return new LHNSectionComponentsMap();
    }

    public LHNNonTcObjectSectionComponent createLHNNonTcObjectSectionComponent() {
        return new LHNNonTcObjectSectionComponent();
    }

    public LHNNonTcObjectSectionComponentMap createLHNNonTcObjectSectionComponentMap() {
        return new LHNNonTcObjectSectionComponentMap();
    }

    public LHNTcObjectSectionComponent createLHNTcObjectSectionComponent() {
        return new LHNTcObjectSectionComponent();
    }

    public LHNSectionComponentDetails createLHNSectionComponentDetails() {
        return new LHNSectionComponentDetails();
    }

    public LHNTcObjectSectionComponentMap createLHNTcObjectSectionComponentMap() {
        return new LHNTcObjectSectionComponentMap();
    }

    public LHNSectionComponents createLHNSectionComponents() {
        return new LHNSectionComponents();
    }

}
