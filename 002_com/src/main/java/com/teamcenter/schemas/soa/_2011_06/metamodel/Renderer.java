package com.teamcenter.schemas.soa._2011_06.metamodel;

import com.teamcenter.soa.internal.common.utils.SoaStringConverter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Field access. renderData is written as element text and conditionName as an attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Renderer", namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel", propOrder = {
    "renderData"
})
public class Renderer
    implements Serializable
{

    // A required element whose text is converted by SoaStringConverter in both directions.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String renderData;
    // Required; the value is only checked when schema validation is enabled.
    @XmlAttribute(name = "conditionName", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String conditionName;

    /**
     * Gets the value of the renderData property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public  String getRenderData() {
        return renderData;
    }

    /**
     * Sets the value of the renderData property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRenderData(String value) {
        this.renderData = value;
    }

    /**
     * Returns true if renderData is not null.
     *
     */
    public boolean isSetRenderData() {
        // Only null counts as absent.
        return (this.renderData!= null);
    }

    /**
     * Gets the value of the conditionName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public  String getConditionName() {
        return conditionName;
    }

    /**
     * Sets the value of the conditionName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConditionName(String value) {
        this.conditionName = value;
    }

    /**
     * Returns true if conditionName is not null.
     *
     */
    public boolean isSetConditionName() {
        // Only null counts as absent.
        return (this.conditionName!= null);
    }

}
