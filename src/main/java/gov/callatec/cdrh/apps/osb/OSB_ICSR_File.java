/*
 * Holds the details of one attached file — name, path, title, description, GUID, size and hash —
 * each in an HL7_Value that clear() creates and the constructor calls. Each field has a String
 * setter that writes through setValue, a String getter that reads through getValue, and an
 * ...Object getter that returns the holder itself. Size and hash are kept as text; nothing here
 * parses or checks them.
 */
package gov.callatec.cdrh.apps.osb;

import gov.callatec.cdrh.apps.hl7.HL7_Value;

public class OSB_ICSR_File
{
private HL7_Value fileName;
private HL7_Value filePathName;
private HL7_Value title;
private HL7_Value fileDescription;
private HL7_Value fileGUID;
private HL7_Value fileSize;
private HL7_Value fileHash;


public OSB_ICSR_File()
{
	clear();
};

/**
 * Replaces the holders rather than emptying them, so objects handed out earlier by the ...Object
 * getters are no longer linked to this file.
 */
public void clear()
{
    this.fileName = new HL7_Value();
    this.filePathName = new HL7_Value();
    this.title = new HL7_Value();
    this.fileDescription = new HL7_Value();
    this.fileGUID = new HL7_Value();
    this.fileSize = new HL7_Value();
    this.fileHash = new HL7_Value();
    
};

public void setFileName(String fileName)
{
	this.fileName.setValue(fileName);
}

public String getFileName()
{
	return this.fileName.getValue();
}

public HL7_Value getFileNameObject()
{
	return this.fileName;
};
public void setFilePathName(String filePathName)
{
	this.filePathName.setValue(filePathName);
}

public String getFilePathName()
{
	return this.filePathName.getValue();
}

public HL7_Value getFilePathNameObject()
{
	return this.filePathName;
};

public void setTitle(String title)
{
	this.title.setValue(title);
}

public String getTitle()
{
	return this.title.getValue();
}

public HL7_Value getTitleObject()
{
	return this.title;
};

public void setFileDescription(String fileDescription)
{
	this.fileDescription.setValue(fileDescription);
}

public String getFileDescription()
{
	return this.fileDescription.getValue();
}

public HL7_Value getFileDescriptionObject()
{
	return this.fileDescription;
};

public void setFileGUID(String fileGUID)
{
	this.fileGUID.setValue(fileGUID);
}

public String getFileGUID()
{
	return this.fileGUID.getValue();
}

public HL7_Value getFileGUIDObject()
{
	return this.fileGUID;
};

public void setFileSize(String fileSize)
{
	this.fileSize.setValue(fileSize);
}

public String getFileSize()
{
	return this.fileSize.getValue();
}

public HL7_Value getFileSizeObject()
{
	return this.fileSize;
};

public void setFileHash(String fileHash)
{
	this.fileHash.setValue(fileHash);
}

public String getFileHash()
{
	return this.fileHash.getValue();
}

public HL7_Value getFileHashObject()
{
	return this.fileHash;
};

}
