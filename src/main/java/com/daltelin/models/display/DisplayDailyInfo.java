/*
 * Serializable holder of a hospital's identifiers, one examination date string and three diagnosis
 * counts, with accessors generated by Lombok's @Data.
 */
package com.daltelin.models.display;

import java.io.Serializable;

import lombok.Data;

@Data
public class DisplayDailyInfo  implements Serializable {

	private static final long serialVersionUID = -2363844672209855800L;

	private String id;
	
	private String systemID;
   
	private String hospitalID;
   
	private String hospital;
   
	private String examineDT;

	private int assistDiagnosisCount;

	private int ownDiagnosisCount;

	private int requestDiagnosisCount;
    
    
}
