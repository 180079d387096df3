var tmc = {resource: "H5 resource package"};
