/*
 * JAXB registry that creates empty InitTypeByNamesInput and InitTypeByUidsInput instances for the
 * Types request classes.
 */
package com.teamcenter.schemas.internal.core._2006_03.types;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory
{
    public InitTypeByNamesInput createInitTypeByNamesInput()
    {
        return new InitTypeByNamesInput();
    } 

    public InitTypeByUidsInput createInitTypeByUidsInput()
    {
        return new InitTypeByUidsInput();
    } 
}
